/*
 * Handles one page of the paged list for CommonsenseActivity. A reply for page 1 resets the
 * activity's items, and any other page appends to them. After merging, it switches the loading
 * view between content and empty, stores the paging info parsed from the same reply, refreshes the
 * adapter and lets the activity update its paging.
 */
package com.fenroria.kangjian.ui.guide;

import android.content.Context;

import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.bean.base.BasePages;
import com.fenroria.kangjian.bean.guide.CommonSenseInfo;
import com.fenroria.kangjian.common.manager.DialogTaskListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class CommonsenseResponseCallback extends DialogTaskListener {

    final CommonsenseActivity activity;

    CommonsenseResponseCallback(CommonsenseActivity activity,
            Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        JSONObject response = (JSONObject) obj;
        super.onSuccess(response);

        // The first page replaces the current items.
        if (activity.page == 1) {
            // items can still be null before the first load, so page 1 creates it. A reply for a
            // later page relies on items already existing from an earlier page 1 reply.
            if (activity.items == null) {
                activity.items = new ArrayList<CommonSenseInfo>();
            } else {
                activity.items.clear();
            }
        }

        JSONArray array = JsonObjectUtil.getJsonArray(response, "dataList");
        if (array != null) {

            List<CommonSenseInfo> list = JsonObjectUtil.getBeans(
                    array.toString(),
                    new CommonSenseInfoPageToken(
                            CommonsenseResponseCallback.this));
            if (list != null) {
                activity.items.addAll(list);
            }
        }

        // The empty view is chosen from the merged total, not from this page alone.
        if (activity.items != null && activity.items.size() > 0) {
            activity.loadingView.showContent();
        } else {
            activity.loadingView.showEmpty("");
        }

        // The whole reply is parsed as BasePages, so the paging fields are read from the top level
        // of the response.
        activity.pages = JsonObjectUtil
                .getBean(response.toString(), BasePages.class);
        activity.adapter.setItems(activity.items);
        
        activity.updatePaging();
    }

}
