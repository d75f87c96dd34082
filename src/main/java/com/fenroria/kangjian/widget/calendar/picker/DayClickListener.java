/*
 * Handles a tap on a day cell: an open day is formatted as yyyy-MM-dd, stored in the dialog's
 * selectedCal, the dialog is dismissed and the string is passed to its listener if one is set; any
 * other day shows a toast.
 */
package com.fenroria.kangjian.widget.calendar.picker;

import android.view.View;
import android.widget.AdapterView;

import com.fenroria.kangjian.common.util.ToastUtil;
import com.fenroria.kangjian.common.util.ToastUtil2;

import java.text.SimpleDateFormat;
import java.util.Date;

final class DayClickListener implements AdapterView.OnItemClickListener {
	final CalendarDialog dialog;

	DayClickListener(CalendarDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Tag "1" is set only on days found in AppCache.dates; any other day shows the "fully booked"
		// toast.
		if("1".equals(view.getTag())){
			// The adapter's item is the Date of the tapped cell.
			Date date = (Date) parent.getAdapter().getItem(position);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String selectDate = sdf.format(date);
			this.dialog.selectedCal.setTime(date);
			ToastUtil2.log("select date="+selectDate);
			//隐藏弹窗
			this.dialog.dismiss();
			//触发事件
			if(this.dialog.listener != null){
				this.dialog.listener.accept(selectDate);
			}
		}else{
			ToastUtil.show(dialog.getContext(), "当前日期预约已满");
		}
	}
}
