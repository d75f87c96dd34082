/*
 * Button handler of the download confirm that checkUpdate shows when compareVersionStatus is 2. A
 * click starts the app download through AppUpdateHelper with the fragment's activity.
 */
package com.fenroria.kangjian.fragment.user;

import android.view.View;

import com.fenroria.kangjian.common.service.AppUpdateHelper;

final class VersionCheckClickListener implements View.OnClickListener {
    final UserCenterFragment owner;

    VersionCheckClickListener(UserCenterFragment userCenterFragment) {
        this.owner = userCenterFragment;
    }

    @Override
    public final void onClick(View view) {
        AppUpdateHelper.startDownload(this.owner.getActivity());
    }
}
