/*
 * Completion handler that UserCenterFragment.initView registers with PushTokenHelper when
 * UserManager's state is 2. It closes the loading dialog opened there and redraws the login state.
 */
package com.fenroria.kangjian.fragment.user;

import com.fenroria.kangjian.common.dialog.LoadingDialog;
import com.fenroria.kangjian.common.service.PushTokenHelper;

final class UserStateCallback implements PushTokenHelper.TokenCallback {
    final UserCenterFragment owner;

    UserStateCallback(UserCenterFragment userCenterFragment) {
        this.owner = userCenterFragment;
    }

    @Override
    public final void onComplete() {
        LoadingDialog.dismiss();
        this.owner.refreshLoginState();
    }
}
