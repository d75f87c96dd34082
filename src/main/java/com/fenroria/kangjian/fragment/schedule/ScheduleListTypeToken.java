/*
 * A Gson type token that keeps the generic type List<ScheduleInfo> past erasure, so a JSON array
 * can be parsed into that list; it holds a reference to its load callback.
 */
package com.fenroria.kangjian.fragment.schedule;

import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.bean.schedule.ScheduleInfo;

import java.util.List;

final class ScheduleListTypeToken extends TypeToken<List<ScheduleInfo>> {

	final ScheduleLoadCallback callback;
	
	ScheduleListTypeToken(final ScheduleLoadCallback callback) {
		this.callback = callback;
	}
}
