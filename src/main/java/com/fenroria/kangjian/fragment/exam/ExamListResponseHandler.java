/*
 * Handles each centre-list response for ExamListFragment by writing directly into its package
 * fields. On page 1 it empties centers, then appends the parsed dataList. It then shows the empty
 * view or hides the loader, stores pagination, refreshes the adapter and sets pageNo to the
 * reported page plus one. Cancelling the progress dialog finishes the host activity.
 */
package com.fenroria.kangjian.fragment.exam;

import android.content.Context;

import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.bean.base.BasePages;
import com.fenroria.kangjian.bean.mec.HealthExamCenter;
import com.fenroria.kangjian.common.util.ToastUtil2;
import com.fenroria.kangjian.common.manager.DialogTaskListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class ExamListResponseHandler extends DialogTaskListener {

    final ExamListFragment fragment;

    ExamListResponseHandler(ExamListFragment fragment, Context context) {
	super(context, true);
	this.fragment = fragment;
    }

    @Override
    public void dialogCanceled() {
	fragment.getActivity().finish();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object response) {
	JSONObject root = (JSONObject) response;

	// The base handling runs before the null check, so it also sees an empty response.
	super.onSuccess(root);

	if (root == null) {
	    ToastUtil2.show("返回数据为空");
	} else {
	    // 重置list
	    if (fragment.pageNo == 1) {
		if (fragment.centers == null) {
		    fragment.centers = new ArrayList<HealthExamCenter>();
		} else {
		    fragment.centers.clear();
		}
	    }

	    JSONArray jsonArray = JsonObjectUtil.getJsonArray(root, "dataList");
	    if (jsonArray != null) {
		// The TypeToken subclass keeps the List element type, so Gson builds HealthExamCenter
		// objects.
		List<HealthExamCenter> centers  = (List<HealthExamCenter>) JsonObjectUtil.getBeans(jsonArray.toString(), new ExamListTypeToken(this));
		if (centers != null) {
		    fragment.centers.addAll(centers);
		}
	    }
	    
	    // The empty view shows only when no centres are held after merging, across all loaded
	    // pages.
	    if(fragment.centers == null || fragment.centers.size() == 0){
		fragment.loadingView.showEmpty(null);
	    } else {
		fragment.loadingView.hide();
	    }

	    // Page fields are parsed from the root object itself.
	    fragment.pagination = JsonObjectUtil.getBean(root.toString(), BasePages.class);
	    fragment.adapter.replaceItems(fragment.centers);

	    // 计算下一页的页码
	    fragment.pageNo = fragment.pagination.getNo() + 1;
	    // 判断是否加载更多
	    if (fragment.centers.size() >= 20 && fragment.pageNo <= fragment.pagination.getTotalNo()) {
		// Load-more stays on only with at least 20 centres held and a next page. For example, page
		// 1 of 3 gives pageNo 2 and turns it on, while page 3 of 3 gives 4 and turns it off.
		fragment.listView.setPullLoadEnable(true);
	    } else {
		fragment.listView.setPullLoadEnable(false);
	    }
	}
    }
}
