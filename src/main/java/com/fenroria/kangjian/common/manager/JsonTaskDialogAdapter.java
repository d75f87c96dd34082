/*
 * Forwards LoadingDialog events for a JsonTaskListener: a cancel stops the bound task only when
 * one exists and its canCancel flag is true, and a show calls the static no-op onDialogShow.
 */
package com.fenroria.kangjian.common.manager;

import com.fenroria.kangjian.common.dialog.LoadingDialog;

final class JsonTaskDialogAdapter implements LoadingDialog.DialogListener {
    final JsonTaskListener owner;

    JsonTaskDialogAdapter(JsonTaskListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogShow() {
        JsonTaskListener.onDialogShow();
    }

    @Override
    public void onDialogCancel() {
        if (owner.task != null) {
            if (owner.canCancel) {
                owner.task.cancel();
            }
        }
    }
}
