/*
 * Click handler for the submit confirmation in ContinueSelfCheck; a click passes the activity to
 * the static ContinueSelfCheck.submitAgain.
 */
package com.fenroria.kangjian.ui.selfcheck;

import android.view.View;

/**
 * 确认提交自查
 */
final class SubmitConfirmListener implements View.OnClickListener {
    final ContinueSelfCheck activity;

    SubmitConfirmListener(ContinueSelfCheck activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ContinueSelfCheck.submitAgain(activity);
    }
}
