package com.fenroria.kangjian.fragment.exam;

import android.view.View;

import com.fenroria.kangjian.ui.packages.PackageQueryActivity;

/**
 * Casts the host to PackageQueryActivity, so only that activity may host this fragment.
 */
final class SearchAllClickListener implements View.OnClickListener {

    final ExamListFragment fragment;

    SearchAllClickListener(ExamListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
	((PackageQueryActivity) fragment.getHostActivity()).search(null);
    }
}
