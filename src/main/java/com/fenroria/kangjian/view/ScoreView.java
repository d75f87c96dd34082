/*
 * Draws a filled marker in the colour given to setColor: a circle with a triangle beneath it
 * pointing down.
 */
package com.fenroria.kangjian.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 体检结果评价 - 背景
 * 
 */
public class ScoreView extends View {

	private Paint paint = null;
	private Path ph = null;
	/**
	 * Fill colour used until setColor is called.
	 */
	private int color = 0xFF00FF00;

	public ScoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public ScoreView(Context context) {
		super(context);
		initPaint();
	}
	
	private void initPaint() {
		paint = new Paint();
		ph = new Path();
	}
	
	public final void setColor(int color) {
		this.color = color;
		// Schedules a redraw so the new colour shows.
		this.invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(0);
		paint.setAntiAlias(true);
		paint.setColor(color);
		
		int len;
		
		int cy;
		int cx;
		int R;
		
		// Sizes from the shorter side less 10 px. Example: a 100 by 120 view gives len 90, centre
		// (50, 45) and radius 45, and the triangle runs from (10, 45) to (90, 45) down to its tip
		// at (50, 100).
		if (getMeasuredWidth() > getMeasuredHeight()) {
			len = getMeasuredHeight();
		} else {
			len = getMeasuredWidth();
		}
		len = len - 10;
		
		cx = (len + 10) / 2;
		cy = len / 2;
		R = len / 2;
		
		// 圆形加下方三角形组成的标记
		canvas.drawCircle(cx, cy, R, paint);
		ph.moveTo(10, R);
		ph.lineTo(len, R);
		ph.lineTo(cx, len + 10);
		ph.lineTo(10, R);
		ph.close();
		canvas.drawPath(ph, paint);
	}

}
