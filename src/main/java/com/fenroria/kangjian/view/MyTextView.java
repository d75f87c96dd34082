/*
 * Text view with one extra switch that draws its text with a strike-through line by setting a flag
 * on its own paint.
 */
package com.fenroria.kangjian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 自定义部分Textview样式
 */
public class MyTextView extends TextView {

	public MyTextView(Context context) {
		super(context);
	}

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * 设置删除线
	 */
	public final void applyStrikeThrough(){
		this.getPaint().setStrikeThruText(true);
	}
}
