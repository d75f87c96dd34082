/*
 * Click handler for the optional-update dialog built by UpdateCheckCallback; it opens the download
 * dialog through the one-argument showDownloadDialog.
 */
package com.fenroria.kangjian.ui;

import android.view.View;

import com.fenroria.kangjian.common.dialog.DialogHelper;

final class ShowUpdateListener implements View.OnClickListener {
	
	final MainActivity mainActivity;
	
	ShowUpdateListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}
	
	@Override
	public final void onClick(View v) {
		DialogHelper.showDownloadDialog(mainActivity.getContext());
	}
}
