/*
 * Single-instance yes/no dialog for cancelling an order. show dismisses any earlier one before
 * building a new dialog from the order_cancel_dialog layout.
 */
package com.fenroria.kangjian.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.fenroria.kangjian.R;

/**
 * 取消预约的确认框. 只有点"确定"时才调用listener.
 */
public enum OrderCancelDialog {

    INSTANCE;

    private Dialog mDialog;

    void hide() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }

    public void show(Context context, final View.OnClickListener listener) {
        hide();
        mDialog = new Dialog(context, R.style.theme_dialog);
        View view = View.inflate(context, R.layout.order_cancel_dialog, null);
        view.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No only closes the dialog; the listener is never told about a refusal.
                hide();
            }
        });
        view.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed first, and then the listener receives the yes button as its
                // view.
                hide();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        mDialog.setContentView(view);
        mDialog.show();
    }
}
