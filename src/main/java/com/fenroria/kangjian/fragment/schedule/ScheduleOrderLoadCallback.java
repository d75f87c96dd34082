/*
 * Handles the reply to the order-steps request. It reads the dataList array, parses it into
 * ScheduleThings beans, and marks every step done when the fragment flagged the order as past
 * examination. The list then goes to the fragment's adapter; a reply without the array, or one
 * that parses to null, leaves the list as it was.
 */
package com.fenroria.kangjian.fragment.schedule;

import android.content.Context;

import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.bean.schedule.ScheduleThings;
import com.fenroria.kangjian.common.manager.DialogTaskListener;

import org.json.JSONArray;
import org.json.JSONObject;

final class ScheduleOrderLoadCallback extends DialogTaskListener {

	final ScheduleOrderFragment fragment;

	ScheduleOrderLoadCallback(final ScheduleOrderFragment fragment, final Context context) {
	    super(context);
		this.fragment = fragment;
	}

    /**
     * 加载预约流程步骤成功
     */
    @Override
    public final void onSuccess(final Object data) {
    	JSONObject json = (JSONObject) data;
    	// The parent DialogTaskListener gets the reply first, before the steps are parsed.
    	super.onSuccess(json);
    	JSONArray array = JsonObjectUtil.getJsonArray(json, "dataList");
        if(array != null){
        	fragment.things = JsonObjectUtil.getBeans(array.toString(), new ScheduleOrderTypeToken(this));
        	if(fragment.things != null){
        	    // stepsDone is set in initView before the request is sent, so it already holds the
        	    // order's state when this reply is handled.
        	    if (fragment.stepsDone) {
        	        for (ScheduleThings it: fragment.things) {
        	            it.setStepStatus("1");
        	        }
        	    }
        		fragment.adapter.replaceItems(fragment.things);
        	}
        }
	}
}
