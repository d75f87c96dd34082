package com.fenroria.kangjian.fragment.exam;

import android.view.View;

import com.fenroria.kangjian.bean.mec.HealthExamCenterRequest;
import com.fenroria.kangjian.ui.packages.PackageQueryActivity;

/**
 * In PackageQueryActivity the search goes through the activity; in another host (the centre
 * picker) the list searches all centres itself.
 */
final class SearchAllClickListener implements View.OnClickListener {

    final ExamListFragment fragment;

    SearchAllClickListener(ExamListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
	if (fragment.getHostActivity() instanceof PackageQueryActivity) {
	    ((PackageQueryActivity) fragment.getHostActivity()).search(null);
	} else {
	    fragment.search(new HealthExamCenterRequest());
	}
    }
}
