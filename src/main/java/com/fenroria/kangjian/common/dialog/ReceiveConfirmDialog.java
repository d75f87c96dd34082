/*
 * Delegates entirely to ReportInputPwdDialog.show, so the password prompt and the contract of its
 * listener are defined there.
 */
package com.fenroria.kangjian.common.dialog;

import android.content.Context;
import android.view.View;

/**
 * 查看已领取的报告前输入报告密码. 密码在点击的view的tag里交给listener.
 */
public final class ReceiveConfirmDialog {

    public static void show(Context context, View.OnClickListener listener) {
        ReportInputPwdDialog.show(context, listener);
    }
}
