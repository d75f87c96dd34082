/*
 * Rebuilds the dialog's month grids when any of its four slide animations ends, so each flip is
 * followed by fresh previous, current and next grids.
 */
package com.fenroria.kangjian.widget.calendar.picker;

import android.view.animation.Animation;

final class AnimationEndListener implements Animation.AnimationListener {
	final CalendarDialog dialog;

	AnimationEndListener(CalendarDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		this.dialog.refreshGrids();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}
	
	@Override
	public final void onAnimationStart(Animation animation) {}
}
