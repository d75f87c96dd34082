package com.fenroria.kangjian.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenroria.kangjian.R;

/**
 * A titled section: a title row (its heading the layout's title attribute) with an action view (hidden until asked for), a text body shown
 * once set, then the children given in the layout.
 */
public class InfoTemplateView extends LinearLayout {
	private TextView titleView;
	private TextView contentView;
	private View actionView;

	public InfoTemplateView(Context context) {
		this(context, null);
	}

	public InfoTemplateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		View.inflate(context, R.layout.info_temp, this);
		titleView = (TextView) findViewById(R.id.info_title);
		contentView = (TextView) findViewById(R.id.info_content);
		actionView = findViewById(R.id.info_action);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.myAttr);
		titleView.setText(a.getString(R.styleable.myAttr_title));
		a.recycle();
	}

	public final void setTitle(String title) {
		titleView.setText(title);
	}

	public final void setInfoText(String text) {
		titleView.setText(text);
	}

	public final void setContent(String content) {
		contentView.setText(content);
		contentView.setVisibility(VISIBLE);
	}

	public final void setListContent(String content) {
		setContent(content);
	}

	/**
	 * Shows the action view of the title row, for the caller to give it a click listener.
	 */
	public final View getActionView() {
		actionView.setVisibility(VISIBLE);
		return actionView;
	}
}
