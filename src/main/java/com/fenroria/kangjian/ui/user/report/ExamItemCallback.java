/*
 * Click handler for one report entry. It reads the clicked view's tag as a Dictionary and passes
 * it, with the report bound at construction, to ReportMainActivity.requestReportDetail.
 */
package com.fenroria.kangjian.ui.user.report;

import android.view.View;

import com.fenroria.kangjian.bean.dictionary.Dictionary;
import com.fenroria.kangjian.bean.report.HealthExamReport;

/**
 * 选定体检人类型（条目的 tag）后请求该报告的详情。
 */
final class ExamItemCallback implements View.OnClickListener {
	final ReportMainActivity activity;
	final HealthExamReport report;

	ExamItemCallback(ReportMainActivity activity, HealthExamReport report) {
		this.activity = activity;
		this.report = report;
	}

	@Override
	public final void onClick(View view) {
		ReportMainActivity.requestReportDetail(activity, report, (Dictionary) view.getTag());
	}
}
