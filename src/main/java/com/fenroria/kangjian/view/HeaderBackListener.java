/*
 * Closes the screen that hosts BaseHeaderView when clicked, so the header's context must be an
 * Activity or the cast throws ClassCastException.
 */
package com.fenroria.kangjian.view;

import android.app.Activity;
import android.view.View;

final class HeaderBackListener implements View.OnClickListener {

    final BaseHeaderView headerView;

    HeaderBackListener(BaseHeaderView baseheaderview) {
        headerView = baseheaderview;
    }

    @Override
    public final void onClick(View view) {
        ((Activity)headerView.getContext()).finish();
    }
}
