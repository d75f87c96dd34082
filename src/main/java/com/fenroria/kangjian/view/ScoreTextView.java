/*
 * Shows a text label over a ScoreView marker shape and sends background colour changes to that
 * shape.
 */
package com.fenroria.kangjian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenroria.kangjian.R;

/**
 * 体检结果评价TextView
 * 
 */
public class ScoreTextView extends FrameLayout {

	private TextView textView;
	private ScoreView scoreView;

	public ScoreTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ScoreTextView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		// Passing this as the root attaches the inflated layout directly as this frame's child.
		View view = FrameLayout.inflate(getContext(), R.layout.scoretextview, this);
		scoreView = (ScoreView) view.findViewById(R.id.st_bg);
		textView = (TextView) view.findViewById(R.id.st_text);
	}

	/**
	 * 设置显示文本
	 * 
	 * @param text
	 *            显示文本
	 */
	public final void setText(String text) {
		textView.setText(text);
	}

	/**
	 * 设置背景色
	 * 
	 * @param color
	 *            背景色
	 */
	@Override
	public void setBackgroundColor(int color) {
		// Colours only the ScoreView shape; the frame's own background is not changed, because
		// super is never called.
		scoreView.setColor(color);
	}

}
