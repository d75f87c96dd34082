/*
 * Header action handler for the package detail screen; a click calls the activity's backToMain
 * instead of finishing it.
 */
package com.fenroria.kangjian.ui.packages;

import android.view.View;

/**
 * @Description: 体检套餐详情返回按钮
 */
final class PackageDetailBackListener implements View.OnClickListener {
	
	PackageDetailBackListener(PackageDetailActivity activity) {
		this.activity = activity;

	}

	@Override
	public final void onClick(View v) {
		this.activity.backToMain();
	}

	final PackageDetailActivity activity;
}
