/*
 * Passes the loaded detail's source name and source introduction to DialogUtil.showMessage. The
 * activity's detail must already be set, or this throws NullPointerException.
 */
package com.fenroria.kangjian.ui.selfcheck;

import android.view.View;

import com.fenroria.kangjian.common.dialog.DialogUtil;

/**
 * 点击问卷名称：显示问卷介绍
 */
final class ModelNameClickListener implements View.OnClickListener {
    final CheckModelDetail activity;

    ModelNameClickListener(CheckModelDetail activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DialogUtil.showMessage(activity.getContext(), activity.detail.getSource_name(),
                activity.detail.getSource_introduction(), null);
    }
}
