/*
 * Click handler for the submit confirmation in StartSelfCheck; a click only calls the activity's
 * resetBackFlagAndSubmit.
 */
package com.fenroria.kangjian.ui.selfcheck;

import android.view.View;

/**
 * 确认提交自查
 */
final class SubmitConfirmCallback implements View.OnClickListener {
    final StartSelfCheck activity;

    SubmitConfirmCallback(StartSelfCheck activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.resetBackFlagAndSubmit();
    }
}
