/*
 * Forwards LoadingDialog events to its DialogTaskListener: a shown dialog calls dialogShow, and a
 * cancelled dialog calls dialogCancel, which may stop the bound task.
 */
package com.fenroria.kangjian.common.manager;

import com.fenroria.kangjian.common.dialog.LoadingDialog;

final class DialogTaskListenerAdapter implements LoadingDialog.DialogListener {
    final DialogTaskListener owner;

    DialogTaskListenerAdapter(DialogTaskListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogShow() {
        owner.dialogShow();
    }

    @Override
    public void onDialogCancel() {
        owner.dialogCancel();
    }
}
