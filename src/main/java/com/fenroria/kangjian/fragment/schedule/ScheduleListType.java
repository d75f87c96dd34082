/*
 * Gson type token for List<ScheduleInfo>, used by ScheduleHistoryLoadCallback to parse dataList,
 * keeping a reference to that callback.
 */
package com.fenroria.kangjian.fragment.schedule;

import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.bean.schedule.ScheduleInfo;

import java.util.List;

/**
 * 日程列表类型
 */
final class ScheduleListType extends TypeToken<List<ScheduleInfo>> {
    final ScheduleHistoryLoadCallback callback;

    ScheduleListType(ScheduleHistoryLoadCallback callback) {
        this.callback = callback;
    }
}
