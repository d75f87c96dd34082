/*
 * Takes the choice made in UserCenterFragment's photo-pick popup and starts the matching activity
 * for a result through the fragment, so the result comes back to that fragment's onActivityResult.
 */
package com.fenroria.kangjian.fragment.user;

import android.content.Intent;
import android.provider.MediaStore;

import com.fenroria.kangjian.view.PopupView;

final class AvatarPickListener implements PopupView.PopupCallback {
    final UserCenterFragment owner;

    AvatarPickListener(UserCenterFragment userCenterFragment) {
        this.owner = userCenterFragment;
    }

    @Override
    public final void onDismiss() {
    }

    // "1": take a photo with the camera, "2": pick one from the gallery
    @Override
    public final void onConfirm(Object obj) {
        if ("1".equals(obj)) {
            // Code 257 marks a camera capture. onActivityResult crops a returned URI, or uploads a
            // bitmap that comes back with no URI.
            this.owner.startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 257);
        } else if ("2".equals(obj)) {
            Intent intent = new Intent("android.intent.action.PICK", null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // Code 272 marks a gallery pick of any image type, and its URI goes to the crop step.
            this.owner.startActivityForResult(intent, 272);
        }
    }
}
