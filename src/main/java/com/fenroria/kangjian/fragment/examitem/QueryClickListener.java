/*
 * Handles the empty-state button of PackageListFragment by calling search with null on the host
 * activity, which must be a PackageQueryActivity or the cast throws.
 */
package com.fenroria.kangjian.fragment.examitem;

import android.view.View;

import com.fenroria.kangjian.ui.packages.PackageQueryActivity;

final class QueryClickListener implements View.OnClickListener {
    final PackageListFragment fragment;

    QueryClickListener(PackageListFragment packageListFragment) {
        fragment = packageListFragment;
    }

    @Override
    public final void onClick(View v) {
        ((PackageQueryActivity) fragment.getHostActivity()).search(null);
    }
}
