/*
 * Applies one page of the report list reply to the list screen. It stops both list spinners,
 * stores the paging info, replaces the list for page 1 or appends for later pages, then refreshes
 * the adapter and the load-more state.
 */
package com.fenroria.kangjian.ui.user.report;

import android.content.Context;

import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.bean.base.BasePages;
import com.fenroria.kangjian.bean.report.HealthExamReport;
import com.fenroria.kangjian.common.manager.DialogTaskListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 报告列表应答：第 1 页替换列表，后续页追加，然后更新加载更多。
 */
final class ReportListCallback extends DialogTaskListener<JSONObject> {
	final ReportMainActivity activity;

	ReportListCallback(ReportMainActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject json) {
		super.onSuccess(json);
		// The spinners stop before the null check, so a null reply still ends the refresh and
		// load-more animations.
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		if (json == null) {
			return;
		}
		activity.pages = JsonObjectUtil.getBean(json.toString(), BasePages.class);
		// Page 1 or below replaces: a reply with no 1 clears, then adds its items; a reply with no
		// 2 keeps page 1's items and appends its own.
		if (activity.pages.getNo() <= 1) {
			activity.reports.clear();
		}
		JSONArray array = JsonObjectUtil.getJsonArray(json, "dataList");
		// With no dataList the old items stay (after a clear on page 1, the list ends up empty),
		// and the adapter is still refreshed.
		if (array != null) {
			List<HealthExamReport> list = JsonObjectUtil.getBeans(array.toString(), new ReportListTypeToken());
			activity.reports.addAll(list);
		}
		activity.adapter.setItems(activity.reports);
		// This runs after pages is updated, so the load-more state uses the page just received.
		ReportMainActivity.updateLoadMore(activity);
	}
}
