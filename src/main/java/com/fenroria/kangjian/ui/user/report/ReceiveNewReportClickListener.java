/*
 * Opens the first step of receiving a new report through the list activity's static helper.
 */
package com.fenroria.kangjian.ui.user.report;

import android.view.View;

/**
 * 领取新报告。
 */
final class ReceiveNewReportClickListener implements View.OnClickListener {
	final ReportMainActivity activity;

	ReceiveNewReportClickListener(ReportMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The activity is passed in because the helper is static and needs the owning screen.
		ReportMainActivity.openReportGet(activity);
	}
}
