/*
 * Applies each expert-list response to ExpertsFragment's package fields. On page 1 it empties
 * experts, then appends the parsed dataList. It then stores pagination, refreshes the adapter and
 * sets pageNo to the reported page plus one. Cancelling the progress dialog finishes the host
 * activity.
 */
package com.fenroria.kangjian.fragment.exam;

import android.content.Context;

import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.bean.base.BasePages;
import com.fenroria.kangjian.bean.mec.ExpertsInfo;
import com.fenroria.kangjian.common.manager.DialogTaskListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class ExpertsResponseHandler extends DialogTaskListener {

    final ExpertsFragment owner;

    ExpertsResponseHandler(ExpertsFragment owner, Context context) {
	super(context, true);
	this.owner = owner;
    }

    @Override
    public void dialogCanceled() {
	owner.getActivity().finish();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object response) {
	JSONObject root = (JSONObject) response;

	super.onSuccess(root);

	// 重置list
	if (owner.pageNo == 1) {
	    if (owner.experts == null) {
		owner.experts = new ArrayList<ExpertsInfo>();
	    }
	    else {
		owner.experts.clear();
	    }
	}

	JSONArray jsonArray = JsonObjectUtil.getJsonArray(root, "dataList");
	if (jsonArray != null) {
	    // The TypeToken keeps the List element type so Gson builds ExpertsInfo objects.
	    List<ExpertsInfo> experts = (List<ExpertsInfo>) JsonObjectUtil.getBeans(jsonArray.toString(), new ExpertsTypeToken(this));
	    if (experts != null) {
		owner.experts.addAll(experts);
	    }
	}

	// Page fields are parsed from the root object itself.
	owner.pagination = JsonObjectUtil.getBean(root.toString(), BasePages.class);
	owner.adapter.replaceItems(owner.experts);

	// 计算下一页的页码
	owner.pageNo = owner.pagination.getNo() + 1;
	// 判断是否加载更多
	if (owner.experts.size() >= 20 && owner.pageNo <= owner.pagination.getTotalNo()) {
	    // For example, with 20 experts held and page 2 of 5 reported, pageNo becomes 3 and
	    // load-more stays on. With 12 held it turns off whatever the page count.
	    owner.listView.setPullLoadEnable(true);
	}
	else {
	    owner.listView.setPullLoadEnable(false);
	}
    }
}
