/*
 * Draws a progress bar as a thick green reached line, then the percentage text, then a thinner
 * gray track to the right edge. setMax and setProgress store their value and invalidate; onMeasure
 * sizes the height to the text plus padding, and onDraw works out the layout from the current
 * width each time.
 */
package com.fenroria.kangjian.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fenroria.kangjian.R;

/**
 * A horizontal progress bar with the percentage written at the end of the reached part.
 */
public class NumberProgressBar extends View {
	private int max = 100;
	private int progress;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Pixels per dp, used to turn the gaps and line thicknesses into pixels.
	 */
	private final float density;

	public NumberProgressBar(Context context) {
		this(context, null);
	}

	public NumberProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = getResources().getDisplayMetrics().density;
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public final void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public final void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is the text's line height plus 4dp; resolveSize lets an exact or smaller
		// parent size win.
		int height = (int) (paint.descent() - paint.ascent() + 4 * density);
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Integer math: progress 1 of max 3 shows "33%". onDraw divides by max, so max must not be
		// 0.
		String text = progress * 100 / max + "%";
		float gap = 3 * density;
		float textWidth = paint.measureText(text);
		// Room for the text and two gaps is taken out first. At width 300px, text 30px, density 2
		// (gap 6px), and 50 of 100, reached is (300-30-12)*50/100 = 129.
		float reached = (getWidth() - textWidth - 2 * gap) * progress / max;
		float cy = getHeight() / 2f;
		paint.setColor(getResources().getColor(R.color.green));
		canvas.drawRect(0, cy - 1.5f * density, reached, cy + 1.5f * density, paint);
		// Subtracting half of ascent plus descent puts the text's middle on the bar's centre line.
		canvas.drawText(text, reached + gap, cy - (paint.ascent() + paint.descent()) / 2, paint);
		paint.setColor(getResources().getColor(R.color.gray));
		// The gray track starts after the text and both gaps and is half as thick as the green
		// part (1.5dp against 3dp).
		canvas.drawRect(reached + textWidth + 2 * gap, cy - 0.75f * density, getWidth(), cy + 0.75f * density, paint);
	}
}
