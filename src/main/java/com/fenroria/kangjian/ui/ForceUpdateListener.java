/*
 * Click handler for the forced-update dialog built by UpdateCheckCallback; it opens the download
 * dialog with an extra true argument, which ShowUpdateListener does not pass.
 */
package com.fenroria.kangjian.ui;

import android.view.View;

import com.fenroria.kangjian.common.dialog.DialogHelper;

final class ForceUpdateListener implements View.OnClickListener {
	
	final MainActivity mainActivity;
	
	ForceUpdateListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}
	
	@Override
	public final void onClick(View v) {
		DialogHelper.showDownloadDialog(mainActivity.getContext(), true);
	}
}
