/*
 * Routes the title-bar back click through the activity's onBackPressed, so it takes the same
 * confirmation path as the back key.
 */
package com.fenroria.kangjian.ui.selfcheck;

import android.view.View;

/**
 * 标题栏返回：与返回键相同，先确认
 */
final class ContinueBackListener implements View.OnClickListener {
    final ContinueSelfCheck activity;

    ContinueBackListener(ContinueSelfCheck activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
