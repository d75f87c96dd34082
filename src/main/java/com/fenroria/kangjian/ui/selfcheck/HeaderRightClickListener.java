/*
 * Starts the SelfCheckMyCheck activity from the main self-check activity's context on every click,
 * with no extras.
 */
package com.fenroria.kangjian.ui.selfcheck;

import android.content.Intent;
import android.view.View;

/**
 * 标题栏"我的自测"：打开我的自查
 */
final class HeaderRightClickListener implements View.OnClickListener {
    final SelfCheckMain activity;

    HeaderRightClickListener(SelfCheckMain activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity.getContext(), SelfCheckMyCheck.class));
    }
}
