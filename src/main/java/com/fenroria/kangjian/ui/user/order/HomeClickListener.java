/*
 * Click handler for PrivateSelectItemActivity's header home icon; a click only calls the
 * activity's backToMain.
 */
package com.fenroria.kangjian.ui.user.order;

import android.view.View;

/**
 * 标题栏的首页图标：回到首页。
 */
final class HomeClickListener implements View.OnClickListener {
	final PrivateSelectItemActivity activity;

	HomeClickListener(PrivateSelectItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.backToMain();
	}
}
