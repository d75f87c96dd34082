/*
 * Handles a date picked in the picker. It writes the date into the fragment's shared calendar and
 * formats it as a day string. It then posts that day with token, client id and business code 0005
 * to the order endpoint as a request body, and the reply goes to a date-change callback bound to
 * the fragment.
 */
package com.fenroria.kangjian.fragment.schedule;

import com.framework.gloria.util.DateUtil;
import com.fenroria.kangjian.common.dialog.DialogHelper2;
import com.fenroria.kangjian.common.manager.ApiRequest;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.common.util.ToastUtil2;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

final class ScheduleDateListener implements DialogHelper2.DateSelectListener {
    final ScheduleOrderFragment fragment;

    ScheduleDateListener(ScheduleOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(int year, int month, int day) {
        // The fragment creates this calendar only after initView in onActivityCreated, and the
        // picker opens only on a later tap, so it exists here. The month is stored as received, so
        // it must use Calendar's zero-based months, e.g. 0 for January.
        fragment.calendar.set(Calendar.YEAR, year);
        fragment.calendar.set(Calendar.MONTH, month);
        fragment.calendar.set(Calendar.DATE, day);
        String date = DateUtil.dateFormat(fragment.calendar.getTime(), "yyyy-MM-dd");
        ToastUtil2.show("select date=" + date);
        Map<String, Object> params = new HashMap<String, Object>();
        // 通用参数1：令牌
        params.put("_TOKEN", UserManager.getToken());
        // 通用参数2:客户id
        params.put("clientId", UserManager.getClientId());
        // 通用参数3:业务代码
        params.put("_BIZCODE", "0005");

        params.put("date", date);
        params.put("", fragment.orderId);
        // Same path as the step-list load, but sent as a body and with a different business code.
        ApiRequest.requestWithBody("/app/user/order.json", params, 
        		new ScheduleDateChangeCallback(fragment, fragment.getActivity()));
    }
}
