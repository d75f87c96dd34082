/*
 * Receives a portrait bitmap passed in through UserManager.getUserPortrait and shows it in the
 * fragment's photoView. A null value leaves the current image as it is.
 */
package com.fenroria.kangjian.fragment.user;

import android.graphics.Bitmap;

import com.fenroria.kangjian.callback.ValueCallback;

final class PortraitCallback implements ValueCallback {
    final UserCenterFragment owner;

    PortraitCallback(UserCenterFragment userCenterFragment) {
        this.owner = userCenterFragment;
    }

    @Override
    public final void accept(Object obj) {
        if (obj != null) {
            this.owner.photoView.setImageBitmap((Bitmap) obj);
        }
    }
}
