/*
 * Handles each order-history page for ScheduleHistoryFragment. It resets or appends to the
 * fragment's list, parses the paging block and refreshes the adapter. It then sets the next page
 * number and switches load-more and the empty view.
 */
package com.fenroria.kangjian.fragment.schedule;

import android.content.Context;

import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.bean.base.BasePages;
import com.fenroria.kangjian.bean.schedule.ScheduleInfo;
import com.fenroria.kangjian.common.manager.DialogTaskListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 加载体检日程后的回调
 */
final class ScheduleHistoryLoadCallback
        extends DialogTaskListener {
    final ScheduleHistoryFragment fragment;

    ScheduleHistoryLoadCallback(ScheduleHistoryFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj) {
        JSONObject result = (JSONObject) obj;
        // The base DialogTaskListener handles the same JSON first.
        super.onSuccess(result);
        // Page 1 means refresh or resume, so the list is created on first use or emptied; later
        // pages append.
        if (fragment.pageNo == 1) {
            if (fragment.scheduleList == null) {
                fragment.scheduleList = new ArrayList<ScheduleInfo>();
            } else {
                fragment.scheduleList.clear();
            }
        }
        // A missing dataList adds nothing, but paging and views are still updated.
        JSONArray array = JsonObjectUtil.getJsonArray(result, "dataList");
        if (array != null) {
            List<ScheduleInfo> scheduleList = JsonObjectUtil.getBeans(array.toString(),
                    new ScheduleListType(this));
            if (scheduleList != null) {
                fragment.scheduleList.addAll(scheduleList);
            }
        }
        fragment.pagination = JsonObjectUtil.getBean(result.toString(),
                BasePages.class);
        fragment.adapter.replaceItems(fragment.scheduleList);
        // For example, page no 2 with totalNo 3 gives pageNo 3. With 40 rows held, 40 >= 20 and 3
        // <= 3, so load-more stays on. A first page of only 12 rows turns it off.
        fragment.pageNo = fragment.pagination.getNo() + 1;
        if (fragment.scheduleList.size() >= 20 && fragment.pageNo <= fragment.pagination.getTotalNo()) {
            fragment.listView.setPullLoadEnable(true);
        } else {
            fragment.listView.setPullLoadEnable(false);
        }
        /*如果日程列表不为空,则显示列表*/
        if (fragment.scheduleList != null && fragment.scheduleList.size() > 0) {
            fragment.loadingView.showContent();
        } else {
            fragment.loadingView.showEmpty();
        }

    }
}
