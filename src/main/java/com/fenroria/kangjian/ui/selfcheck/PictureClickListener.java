/*
 * Shows the activity's pictureName as a toast on each click, using whatever text the main activity
 * last stored there.
 */
package com.fenroria.kangjian.ui.selfcheck;

import android.view.View;

import com.fenroria.kangjian.common.util.ToastUtil2;

/**
 * 点击推荐图片：提示图片名称
 */
final class PictureClickListener implements View.OnClickListener {
    final SelfCheckMain activity;

    PictureClickListener(SelfCheckMain activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ToastUtil2.show(activity.pictureName);
    }
}
