/*
 * Submits the report claim once the user confirms, through step 2's static submitReport.
 */
package com.fenroria.kangjian.ui.user.report;

import android.view.View;

/**
 * 确认领取后提交。
 */
final class ReportGetConfirmListener implements View.OnClickListener {
	final ReportGetStep2Activity activity;

	ReportGetConfirmListener(ReportGetStep2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Static, so the activity is passed in explicitly.
		ReportGetStep2Activity.submitReport(activity);
	}
}
