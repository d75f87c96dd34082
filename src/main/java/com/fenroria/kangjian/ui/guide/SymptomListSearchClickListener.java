/*
 * Search button handler that sends the search view's current text to the activity's search method.
 */
package com.fenroria.kangjian.ui.guide;

import android.view.View;

final class SymptomListSearchClickListener implements View.OnClickListener {
    final SymptomListActivity activity;

    SymptomListSearchClickListener(SymptomListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.search(activity.searchView.getText());
    }

}
