/*
 * Button handler of the update confirm that checkUpdate shows when compareVersionStatus is 1. A
 * click opens DialogHelper's dialog on the fragment's activity.
 */
package com.fenroria.kangjian.fragment.user;

import android.view.View;

import com.fenroria.kangjian.common.dialog.DialogHelper;

final class UpdateDialogClickListener implements View.OnClickListener {
    final UserCenterFragment owner;

    UpdateDialogClickListener(UserCenterFragment userCenterFragment) {
        this.owner = userCenterFragment;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.show(this.owner.getActivity());
    }
}
