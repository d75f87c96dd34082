/*
 * Steps back one month when hasPrevMonth allows: flips with the right slides, lowers month,
 * wrapping -1 to 11 with the year, moves displayCal to the 1st and retitles; the grids are rebuilt
 * once the slide ends.
 */
package com.fenroria.kangjian.widget.calendar.picker;

import android.view.View;

import java.util.Calendar;

final class PrevMonthClickListener implements View.OnClickListener {
	final CalendarDialog dialog;

	PrevMonthClickListener(CalendarDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		if(this.dialog.hasPrevMonth()){
			this.dialog.flipper.setInAnimation(this.dialog.slideRightIn);
			this.dialog.flipper.setOutAnimation(this.dialog.slideRightOut);
			// From the first child this wraps to the previous-month grid.
			this.dialog.flipper.showPrevious();
			
			this.dialog.month--;
			if (this.dialog.month == -1) {
				this.dialog.month = 11;
				this.dialog.year--;
			}
			
			this.dialog.displayCal.set(Calendar.DAY_OF_MONTH, 1);
			this.dialog.displayCal.set(Calendar.MONTH, this.dialog.month);
			this.dialog.displayCal.set(Calendar.YEAR, this.dialog.year);
			this.dialog.updateTitle();
		}
	}
}
