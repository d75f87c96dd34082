/*
 * Passed to AppUpdateHelper.ensureDictionaryLoaded. Any non-null value it receives runs
 * checkUpdate on the fragment, and null does nothing.
 */
package com.fenroria.kangjian.fragment.user;

import com.fenroria.kangjian.callback.ValueCallback;

final class UpdateCheckCallback implements ValueCallback {
    final UserCenterFragment owner;

    UpdateCheckCallback(UserCenterFragment userCenterFragment) {
        this.owner = userCenterFragment;
    }

    @Override
    public final void accept(Object obj) {
        if (obj != null) {
            this.owner.checkUpdate();
        }
    }
}
