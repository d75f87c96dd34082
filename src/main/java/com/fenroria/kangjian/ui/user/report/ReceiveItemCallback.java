/*
 * Fetches the detail of an already received report once its password is entered; the clicked
 * view's tag carries that password, and the reply goes to ReportDetailCallback.
 */
package com.fenroria.kangjian.ui.user.report;

import android.view.View;

import com.fenroria.kangjian.bean.report.HealthExamReport;
import com.fenroria.kangjian.common.manager.ApiRequest;
import com.fenroria.kangjian.common.manager.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 已领取的报告：输入的报告密码（点击的 view 的 tag）随详情请求一起发送。
 */
final class ReceiveItemCallback implements View.OnClickListener {
	final ReportMainActivity activity;
	final HealthExamReport report;

	ReceiveItemCallback(ReportMainActivity activity, HealthExamReport report) {
		this.activity = activity;
		this.report = report;
	}

	@Override
	public final void onClick(View view) {
		// Each click builds a fresh map, so nothing from an earlier request leaks into this one.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("_TOKEN", UserManager.getToken());
		params.put("clientId", UserManager.getClientId());
		params.put("_BIZCODE", "0006");
		params.put("callName", report.getCallName());
		params.put("reportId", report.getId());
		// The tag is sent as it is, whatever its type; an empty or null tag still goes out as the
		// verifyKey entry.
		params.put("verifyKey", view.getTag());
		// The parameters go in the query string, and the reply is handled on the report list
		// activity, which opens the detail page.
		ApiRequest.requestWithQuery("/app/system/report.json", params,
				new ReportDetailCallback(activity, activity.getContext()));
	}
}
