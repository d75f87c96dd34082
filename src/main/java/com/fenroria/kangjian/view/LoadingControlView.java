package com.fenroria.kangjian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;

/**
 * The loading / empty / error state shown in place of a list. It starts loading; showContent
 * hides it. Empty and error show a text and, once setAction gave one, the action button (retry,
 * search all, query …).
 */
public class LoadingControlView extends LinearLayout {
	private ProgressBar progressBar;
	private TextView textView;
	private Button actionButton;
	private boolean hasAction;

	public LoadingControlView(Context context) {
		this(context, null);
	}

	public LoadingControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		View.inflate(context, R.layout.com_loading, this);
		progressBar = (ProgressBar) findViewById(R.id.pb_load);
		textView = (TextView) findViewById(R.id.txt_load);
		actionButton = (Button) findViewById(R.id.btn_load_action);
		showLoading();
	}

	public final void showLoading() {
		show(true, getContext().getString(R.string.loading));
	}

	public final void showEmpty() {
		showEmpty(null);
	}

	/**
	 * A null or empty text shows the default one.
	 */
	public final void showEmpty(String text) {
		show(false, StringUtil.isEmpty(text) ? getContext().getString(R.string.load_empty) : text);
	}

	public final void showError(String text) {
		show(false, StringUtil.isEmpty(text) ? getContext().getString(R.string.load_error) : text);
	}

	public final void showContent() {
		setVisibility(GONE);
	}

	public final void hide() {
		setVisibility(GONE);
	}

	public final void setAction(String text, View.OnClickListener listener) {
		actionButton.setText(text);
		actionButton.setOnClickListener(listener);
		hasAction = true;
	}

	public final void setEmptyButton(String text, View.OnClickListener listener) {
		setAction(text, listener);
	}

	private void show(boolean loading, String text) {
		setVisibility(VISIBLE);
		progressBar.setVisibility(loading ? VISIBLE : GONE);
		textView.setText(text);
		actionButton.setVisibility(!loading && hasAction ? VISIBLE : GONE);
	}
}
