/*
 * Click handler for the guide's last-page button, which leaves the guide through
 * GuideActivity.backToMain.
 */
package com.fenroria.kangjian.ui;

import android.view.View;

final class GuideButtonListener implements View.OnClickListener {
	
	final GuideActivity guideActivity;
	
	GuideButtonListener(GuideActivity guideActivity) {
		this.guideActivity = guideActivity;
	}
	
	@Override
	public final void onClick(View v) {
		guideActivity.backToMain();
	}
}
