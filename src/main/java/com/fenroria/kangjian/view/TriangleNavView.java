/*
 * Fills the view with white and draws a line along its bottom edge, with a triangular notch
 * pointing up at a set x offset, to mark the selected tab.
 */
package com.fenroria.kangjian.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fenroria.kangjian.R;

/**
 * 报告页tab组件 导航指示器
 * 
 */
public class TriangleNavView extends View {
	private Paint paint = null;

	private int startX;
	private int startY;
	private int viewWidth;
	private int viewHeight;

	/**
	 * Replaced on every draw by values derived from the view height.
	 */
	private int triangleWidth = 50;
	private int triangleHeight = 30;
	/**
	 * Apex x position in pixels from the view's left edge; 300 until setOffset is called.
	 */
	private int offset = 300;

	private int endX;
	private int endY;

	public TriangleNavView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public TriangleNavView(Context context) {
		super(context);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
	}

	public final void setOffset(int v) {
		offset = v;
		this.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(0xFFFFFFFF);
		paint.setAntiAlias(true);
		paint.setColor(getResources().getColor(R.color.cut_off_line));
		paint.setStrokeWidth(2);
		paint.setStyle(Paint.Style.STROKE);

		viewWidth = this.getWidth();
		viewHeight = this.getHeight();

		// The triangle is as tall as the view and twice as wide.
		triangleHeight = viewHeight;
		triangleWidth = triangleHeight*2;

		// 起始点坐标
		startX = 0;
		startY = viewHeight;

		// 结束点坐标
		endX = startX + viewWidth;
		endY = startY;

		// Point pairs form four segments. Example: a 1080 by 20 view with offset 540 gives
		// (0,20)-(520,20), (520,20)-(540,0), (540,0)-(560,20) and (560,20)-(1080,20).
		float[] pts = { startX, startY, offset - triangleWidth / 2, startY,
				offset - triangleWidth / 2, startY, offset, startY
						- triangleHeight, offset, startY - triangleHeight,
				offset + triangleWidth / 2, startY,
				offset + triangleWidth / 2, startY, endX, endY };
		canvas.drawLines(pts, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
