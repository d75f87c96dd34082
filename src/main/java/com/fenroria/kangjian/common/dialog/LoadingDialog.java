/*
 * Static facade over ProgressDialogCreater's single progress dialog. It offers a plain show, a
 * cancellable show that forwards show and cancel events to a DialogListener, and dismiss, with
 * hide as its alias.
 */
package com.fenroria.kangjian.common.dialog;

import android.content.Context;

/**
 * 全局唯一的加载框, 由ProgressDialogCreater显示.
 */
public final class LoadingDialog {

    public interface DialogListener {
        void onDialogShow();

        void onDialogCancel();
    }

    public static void show(Context context) {
        ProgressDialogCreater.showProgressDialog(context);
    }

    /**
     * 可取消的加载框, 显示和取消时通知listener
     */
    public static void show(Context context, final DialogListener listener) {
        // Both callbacks call the listener directly, so this overload requires a non-null
        // listener.
        ProgressDialogCreater.showProgressDialog(context, null, new ProgressDialogCreater.ProgressDialogListener() {
            @Override
            public void onCancel() {
                listener.onDialogCancel();
            }

            @Override
            public void onShow() {
                listener.onDialogShow();
            }
        });
    }

    public static void dismiss() {
        ProgressDialogCreater.hideProgressDialog();
    }

    public static void hide() {
        dismiss();
    }
}
