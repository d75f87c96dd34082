/*
 * Left header button handler for the package query screen; a click finishes the activity.
 */
package com.fenroria.kangjian.ui.packages;

import android.view.View;

/**
 * @Description: 套餐查询的返回监听
 */
final class PackageQueryBackListener implements View.OnClickListener {
	PackageQueryBackListener(PackageQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}

	final PackageQueryActivity activity;
}
