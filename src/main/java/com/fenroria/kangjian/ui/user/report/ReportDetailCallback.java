/*
 * Turns a report detail reply into cached beans and opens the detail page. It parses the same JSON
 * twice: once as a ReportDetail, which is cached in AppCache, and once as a HealthExamReport,
 * whose shared fields feed the page's extras.
 */
package com.fenroria.kangjian.ui.user.report;

import android.content.Context;

import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.bean.report.HealthExamReport;
import com.fenroria.kangjian.bean.report.ReportDetail;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.common.manager.DialogTaskListener;

import org.json.JSONObject;

/**
 * 报告详情应答：存入 AppCache 后打开报告详情页。
 */
final class ReportDetailCallback extends DialogTaskListener<JSONObject> {
	final ReportMainActivity activity;

	ReportDetailCallback(ReportMainActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject json) {
		// The superclass runs first, so its dialog handling happens even when the reply is null
		// and nothing opens.
		super.onSuccess(json);
		if (json == null) {
			return;
		}
		ReportDetail detail = JsonObjectUtil.getBean(json.toString(), ReportDetail.class);
		AppCache.reportDetail = detail;
		// Both cache slots get the same parsed object, so readers of either see this detail.
		AppCache.report = detail;
		// 详情与列表项同名的字段（id、reportNo、体检中心）
		HealthExamReport report = JsonObjectUtil.getBean(json.toString(), HealthExamReport.class);
		// optString gives an empty string, not null, when the reply has no verifyKey.
		ReportMainActivity.openReportDetail(activity, report, json.optString("verifyKey"));
	}
}
