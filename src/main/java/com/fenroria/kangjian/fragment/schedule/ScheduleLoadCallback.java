/*
 * Processes each page of upcoming orders for ScheduleListFragment. It resets the list on page 1 or
 * appends, reads paging and refreshes the adapter. It then sets the next page and the load-more
 * and empty states.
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

final class ScheduleLoadCallback extends DialogTaskListener {

	final ScheduleListFragment fragment;

	ScheduleLoadCallback(final ScheduleListFragment fragment, final Context context) {
	    super(context);
		this.fragment = fragment;
	}

    /**
     * 加载预约列表成功
     */
    @Override
    public final void onSuccess(final Object data) {
    	JSONObject json = (JSONObject) data;
    	// The base listener handles the JSON before the fragment's list is touched.
    	super.onSuccess(json);
    	if (fragment.pageNo == 1) {
			if (fragment.scheduleList == null) {
				fragment.scheduleList = new ArrayList<ScheduleInfo>();
			} else {
				fragment.scheduleList.clear();
			}
		}
		
		// A missing dataList or a null parse result adds nothing, but paging and views still
		// update.
		JSONArray array = JsonObjectUtil.getJsonArray(json, "dataList");
        if(array != null){
        	List<ScheduleInfo> scheduleInfos = JsonObjectUtil.getBeans(
        			array.toString(), new ScheduleListTypeToken(this));
            if (scheduleInfos != null) {
            	fragment.scheduleList.addAll(scheduleInfos);
            }
        }
		
		// 重置分页
		fragment.pagination = JsonObjectUtil.getBean(json.toString(), BasePages.class);
		// 刷新列表数据
		fragment.adapter.replaceItems(fragment.scheduleList);
		// 该变一次加载完毕的pageno标志
		fragment.pageNo = fragment.pagination.getNo() + 1;
		// Load-more turns off when fewer than 20 rows are held or the next page exceeds totalNo.
		// For example, page no 3 of totalNo 3 gives pageNo 4, so load-more is off even with 60
		// rows.
		if (fragment.scheduleList.size() < 20 || fragment.pageNo > fragment.pagination.getTotalNo()) {
			fragment.listView.setPullLoadEnable(false);
		} else {
			fragment.listView.setPullLoadEnable(true);
		}
		
		// An empty list shows the empty view with a message that there are no orders yet.
		if (fragment.scheduleList == null || fragment.scheduleList.size() <= 0) {
			fragment.loadingView.showEmpty("您还没有预约订单");
        } else {
            fragment.loadingView.showContent();
        }		
	}
}
