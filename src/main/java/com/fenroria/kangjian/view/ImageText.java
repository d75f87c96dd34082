/*
 * Radio button, centred by its constructors, that lays itself out as a centred square sized from a
 * given cell's layout params and scales itself up about its centre while checked.
 */
package com.fenroria.kangjian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class ImageText extends RadioButton {
	private int width;
	private int height;
	private boolean checked;
	public ImageText(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
	}

	public ImageText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	/**
	 * Side = 70% of ps.width, height equal to width, and equal margins of half the leftover width.
	 * For example, a width of 100 gives a 70×70 square with margins of 15 on every side; ps.height
	 * is stored but not used for sizing.
	 */
	public final void applyLayoutParams(LinearLayout.LayoutParams ps) {
		width = ps.width;
		height = ps.height;
		int wByOneHundred = (int) (width * 0.7F);
		// Reuses existing params when attached, otherwise creates new ones.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
		if (lp == null) {
			lp = new LinearLayout.LayoutParams(wByOneHundred, wByOneHundred);
		}
		lp.height = lp.width = wByOneHundred;
		int ml = (width - wByOneHundred) / 2;
		lp.setMargins(ml, ml, ml, ml);
		lp.gravity = Gravity.CENTER;
		setLayoutParams(lp);
	}

	@Override
	public void setChecked(boolean checked) {
		// The superclass state is updated before the early return, so the checked state stays
		// correct even when no animation runs.
		super.setChecked(checked);
		// An unchanged state returns here, so repeated calls do not restart the animation.
		if ((checked && this.checked) || (!checked && !this.checked)) {
			return;
		}
		this.checked = checked;
		ScaleAnimation scaleAnimation;
		if (this.checked) {
			scaleAnimation = new ScaleAnimation(1.0f, 1.33f, 1.0f, 1.33f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		} else {
			// The 1.0 scale with fill-after replaces the enlarged 1.33 transform left by the
			// checked animation, restoring normal size.
			scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

		}
		scaleAnimation.setFillAfter(true);
		startAnimation(scaleAnimation);
	}
}
