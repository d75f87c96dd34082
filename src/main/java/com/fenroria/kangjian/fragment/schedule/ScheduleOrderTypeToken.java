/*
 * A Gson type token that keeps the generic type List<ScheduleThings> past erasure, so
 * ScheduleOrderLoadCallback can parse the dataList array into step beans.
 */
package com.fenroria.kangjian.fragment.schedule;

import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.bean.schedule.ScheduleThings;

import java.util.List;

final class ScheduleOrderTypeToken extends TypeToken<List<ScheduleThings>> {

	final ScheduleOrderLoadCallback callback;
	
	ScheduleOrderTypeToken(final ScheduleOrderLoadCallback callback) {
		this.callback = callback;
	}
}
