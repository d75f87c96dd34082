/*
 * Steps forward one month when hasNextMonth allows: flips with the left slides, bumps month,
 * wrapping 11 to 0 with the year, and points displayCal at the 1st of it.
 */
package com.fenroria.kangjian.widget.calendar.picker;

import android.view.View;

import java.util.Calendar;

final class NextMonthClickListener implements View.OnClickListener {
	final CalendarDialog dialog;
	
	NextMonthClickListener(CalendarDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		if (this.dialog.hasNextMonth()) {
			this.dialog.flipper.setInAnimation(this.dialog.slideLeftIn);
			this.dialog.flipper.setOutAnimation(this.dialog.slideLeftOut);
			this.dialog.flipper.showNext();
			
			this.dialog.month++;
			if (this.dialog.month == 12) {
				this.dialog.month = 0;
				this.dialog.year++;
			}
			
			// Day 1 first, so a day such as 31 cannot roll into the month after.
			this.dialog.displayCal.set(Calendar.DAY_OF_MONTH, 1);
			this.dialog.displayCal.set(Calendar.MONTH, this.dialog.month);
			this.dialog.displayCal.set(Calendar.YEAR, this.dialog.year);
			this.dialog.updateTitle();
		}
	}
}
