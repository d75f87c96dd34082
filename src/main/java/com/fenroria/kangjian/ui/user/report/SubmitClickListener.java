/*
 * Handles the step 2 submit button by calling confirmSubmit, which checks the form before asking
 * for confirmation.
 */
package com.fenroria.kangjian.ui.user.report;

import android.view.View;

/**
 * 提交：先校验，再确认。
 */
final class SubmitClickListener implements View.OnClickListener {
	final ReportGetStep2Activity activity;

	SubmitClickListener(ReportGetStep2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Static helper, so the owning activity is passed in.
		ReportGetStep2Activity.confirmSubmit(activity);
	}
}
