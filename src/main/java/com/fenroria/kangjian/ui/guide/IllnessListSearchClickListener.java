/*
 * Search button handler that passes the search view's current text to the activity's search
 * method.
 */
package com.fenroria.kangjian.ui.guide;

import android.view.View;

final class IllnessListSearchClickListener implements View.OnClickListener {
    final IllnessListActivity activity;

    IllnessListSearchClickListener(IllnessListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.search(activity.searchView.getText());
    }

}
