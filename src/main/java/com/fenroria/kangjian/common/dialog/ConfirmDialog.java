/*
 * Shows a two-button confirm box by passing the listener to DialogCreater with null as the fourth
 * argument.
 */
package com.fenroria.kangjian.common.dialog;

import android.content.Context;
import android.view.View;

/**
 * 带确定和取消按钮的确认框, 只有确定调用listener.
 */
public final class ConfirmDialog {

    public static void show(Context context, String msg, View.OnClickListener listener) {
        DialogCreater.show(context, msg, listener, null);
    }
}
