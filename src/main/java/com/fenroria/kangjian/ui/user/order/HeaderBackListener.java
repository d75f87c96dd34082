/*
 * Click handler for OrderSelectItemActivity's header home icon; a click only calls the activity's
 * backToMain.
 */
package com.fenroria.kangjian.ui.user.order;

import android.view.View;

/**
 * 标题栏左侧的首页图标：回到首页。
 */
final class HeaderBackListener implements View.OnClickListener {
	final OrderSelectItemActivity activity;

	HeaderBackListener(OrderSelectItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.backToMain();
	}
}
