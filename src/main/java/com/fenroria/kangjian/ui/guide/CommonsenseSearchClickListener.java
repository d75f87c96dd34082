/*
 * Search button handler that starts a new keyword query on CommonsenseActivity.
 */
package com.fenroria.kangjian.ui.guide;

import android.view.View;

import com.fenroria.kangjian.common.util.DateFormatUtil;

import java.util.HashMap;

final class CommonsenseSearchClickListener implements View.OnClickListener {
    final CommonsenseActivity activity;

    CommonsenseSearchClickListener(CommonsenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A new map replaces the old params, so the keyword is the only parameter sent. resetPage
        // runs before loadCenter so that the request is made with the paging already reset.
        activity.params = new HashMap<String, Object>();
        activity.params.put("keyword", DateFormatUtil.format(activity.searchView.getText()));
        activity.resetPage();
        activity.loadCenter(activity.params);
    }

}
