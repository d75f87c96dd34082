/*
 * Takes a date picked in a dialog and writes it into the detail activity's shared calendar. It
 * then formats that date as yyyy-MM-dd and asks the activity to update the examination date.
 */
package com.fenroria.kangjian.ui.user.order;

import java.util.Calendar;

import com.framework.gloria.util.DateUtil;
import com.fenroria.kangjian.common.util.ToastUtil2;
import com.fenroria.kangjian.common.dialog.DialogHelper2;

final class OrderDetailDateSetCallback implements DialogHelper2.DateSelectListener {
  final OrderDetailActivity target;

  OrderDetailDateSetCallback(OrderDetailActivity target) {
    this.target = target;
  }

  @Override
  public void onDateSet(int year, int month, int day) {
    target.calendar.set(Calendar.YEAR, year);
    // The month goes straight into Calendar.MONTH, which is zero-based, so the caller must supply
    // 0 for January.
    target.calendar.set(Calendar.MONTH, month);
    target.calendar.set(Calendar.DAY_OF_MONTH, day);

    String date = DateUtil.dateFormat(target.calendar.getTime(), "yyyy-MM-dd");
    ToastUtil2.log("select date=" + date);
    OrderDetailActivity.updateExaminationDate(target, date);
  }
}
