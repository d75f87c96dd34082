/*
 * Routes the title-bar back click through onBackPressed, so StartSelfCheck handles it exactly as
 * it handles the back key.
 */
package com.fenroria.kangjian.ui.selfcheck;

import android.view.View;

/**
 * 标题栏返回：与返回键相同，先确认
 */
final class HeaderBackListener implements View.OnClickListener {
    final StartSelfCheck activity;

    HeaderBackListener(StartSelfCheck activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
