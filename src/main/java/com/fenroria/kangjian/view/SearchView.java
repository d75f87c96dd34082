/*
 * Wraps a search text box and a submit button, and forwards submit clicks to a listener set by the
 * caller. When requireInput is true, an empty box blocks the forward and shows a toast instead.
 */
package com.fenroria.kangjian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.common.util.ToastUtil;

/**
 * 搜索视图
 * 
 */
public class SearchView extends FrameLayout implements View.OnClickListener{
	private View.OnClickListener clickListener;
	private EditText input;
	private Button submitButton;
	/**
	 * Starts false, so submit clicks pass straight through; clearRequireInput also sets it to
	 * false.
	 */
	private boolean requireInput = false;

	public SearchView(Context context) {
		super(context);
		initView();
	}

	public SearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		View view = LinearLayout.inflate(getContext(),
				R.layout.com_search_view, null);
		input = (EditText) view.findViewById(R.id.com_search_input);
		submitButton = (Button) view.findViewById(R.id.com_search_submit);
		submitButton.setOnClickListener(this);
		addView(view);
	}


	public final void hideSubmit(){
		// GONE also removes the button's space from the layout.
		submitButton.setVisibility(View.GONE);
	}
	/**
	 * 设置点击监听
	 * 
	 * @param listener
	 *            监听事件
	 */
	public final void setOnSubmitClickListener(View.OnClickListener listener) {
		clickListener = listener;
	}
	
	public final String getText(){
		return input.getText().toString();
	}

	/**
	 * Gives callers the EditText itself, for their own listeners or focus handling.
	 */
	public final EditText getInputView(){
		return input;
	}

	public final void clearRequireInput(){
		requireInput = false;
	}
	public final void setHintText(){
		input.setHint(R.string.search_hint2);
	}
	@Override
	public void onClick(View v){
		// Only the submit button is registered here; the id check limits forwarding to that
		// button.
		if (v.getId() == R.id.com_search_submit) {
			if( requireInput ) {
				boolean bcheck = true;
				// An empty box takes focus and shows a toast, and the caller's listener is not
				// called.
				if( StringUtil.isEmpty(input.getEditableText().toString()) ){
					input.requestFocus();
					ToastUtil.show(getContext(), "");
					bcheck = false;
				}

				if( !bcheck ){
					return;
				}
			}
				// The listener receives the submit button as its view; with no listener set, the
				// click is dropped.
				if (clickListener != null) {
					clickListener.onClick(v);
				}
			}

	}
	}
