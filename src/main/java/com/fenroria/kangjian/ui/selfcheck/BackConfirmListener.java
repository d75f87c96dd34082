/*
 * Marks the activity as submitting before sending the answers, because SubmitAnswersCallback reads
 * the submitting field when it is constructed.
 */
package com.fenroria.kangjian.ui.selfcheck;

import android.view.View;

/**
 * 确认返回：保存已答的题目后退出
 */
final class BackConfirmListener implements View.OnClickListener {
    final ContinueSelfCheck activity;

    BackConfirmListener(ContinueSelfCheck activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ContinueSelfCheck.markSubmitting(activity);
        activity.submitAnswers();
    }
}
