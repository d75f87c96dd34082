/*
 * Handles the reserve button under the package list: each click builds an intent for
 * OrderCollectUserinfoActivity from the owner's activity and passes it to UserManager.doBusness
 * instead of starting it directly.
 */
package com.fenroria.kangjian.fragment.exam;

import android.content.Intent;
import android.view.View;

import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.ui.user.order.OrderCollectUserinfoActivity;

/**
 * 预约点击事件监听
 */
final class ReserveClickListener implements android.view.View.OnClickListener {

	final HealthExamPackageFragment owner;
	ReserveClickListener(HealthExamPackageFragment fra) {
		owner = fra;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(owner.getActivity(), OrderCollectUserinfoActivity.class);
		UserManager.doBusness(owner.getActivity(), intent);
	}
}
