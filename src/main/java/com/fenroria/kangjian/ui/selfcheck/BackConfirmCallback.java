/*
 * Sets the activity's back flag before submitting the answers. This order matters because
 * SubmitAnswersCallback reads the flag when it is constructed.
 */
package com.fenroria.kangjian.ui.selfcheck;

import android.view.View;

/**
 * 确认返回：保存已答的题目后退出
 */
final class BackConfirmCallback implements View.OnClickListener {
    final StartSelfCheck activity;

    BackConfirmCallback(StartSelfCheck activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.setBackFlag();
        activity.submitAnswers();
    }
}
