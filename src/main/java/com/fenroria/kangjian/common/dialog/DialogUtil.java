/*
 * Static wrappers over DialogCreater's show and showFocus that give call sites descriptive names.
 * Each name maps to one of three calls by its arguments. show with one listener gives the
 * single-button box, and show with a trailing null gives the two-button confirm. showFocus gives
 * the prompt that cannot be cancelled.
 */
package com.fenroria.kangjian.common.dialog;

import android.content.Context;
import android.view.View;

/**
 * 提示框: 只有确定按钮的消息框, 带取消按钮的确认框, 以及不可取消的强制提示.
 */
public class DialogUtil extends DialogCreater {

    public static void showAlert(Context context, String msg, View.OnClickListener listener) {
        show(context, msg, listener);
    }

    public static void showMessage(Context context, String msg, View.OnClickListener listener) {
        show(context, msg, listener);
    }

    /**
     * The title overload adds a heading above the message; showMessageDialog makes the same call.
     */
    public static void showMessage(Context context, String title, String msg, View.OnClickListener listener) {
        show(context, title, msg, listener);
    }

    public static void showMessageDialog(Context context, String title, String msg, View.OnClickListener listener) {
        show(context, title, msg, listener);
    }

    public static void showConfirmDialog(Context context, String msg, View.OnClickListener listener) {
        show(context, msg, listener, null);
    }

    /**
     * showChoiceDialog, showQuestionDialog, showContactDialog, showDownloadConfirm and
     * showUpdateDialog all make the same two-button call as showConfirmDialog.
     */
    public static void showChoiceDialog(Context context, String msg, View.OnClickListener listener) {
        show(context, msg, listener, null);
    }

    public static void showQuestionDialog(Context context, String msg, View.OnClickListener listener) {
        show(context, msg, listener, null);
    }

    public static void showContactDialog(Context context, String msg, View.OnClickListener listener) {
        show(context, msg, listener, null);
    }

    /**
     * Goes through showFocus like showForceUpdateDialog, so the user cannot dismiss it, while
     * showUpdateDialog uses the cancellable confirm.
     */
    public static void showUpdateConfirm(Context context, String msg, View.OnClickListener listener) {
        showFocus(context, msg, listener);
    }

    public static void showDownloadConfirm(Context context, String msg, View.OnClickListener listener) {
        show(context, msg, listener, null);
    }

    public static void showUpdateDialog(Context context, String msg, View.OnClickListener listener) {
        show(context, msg, listener, null);
    }

    public static void showForceUpdateDialog(Context context, String msg, View.OnClickListener listener) {
        showFocus(context, msg, listener);
    }
}
