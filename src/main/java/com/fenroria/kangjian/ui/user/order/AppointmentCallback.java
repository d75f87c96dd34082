/*
 * Handles the free-combination booking reply for PrivateOrderCreateActivity, using showErrorDialog
 * on failure and navigateToResult on success.
 */
package com.fenroria.kangjian.ui.user.order;

import android.content.Context;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.common.manager.DialogTaskListener;

import org.json.JSONObject;

/**
 * 自由组合预约的应答：orderId 与 orderNo 都有才进入结果页，否则提示预约失败。
 */
final class AppointmentCallback extends DialogTaskListener<JSONObject> {
	final PrivateOrderCreateActivity target;

	AppointmentCallback(PrivateOrderCreateActivity target, Context context) {
		super(context);
		this.target = target;
	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		// A null response becomes two empty strings, so it takes the same failure branch as a
		// missing field.
		String orderId = response == null ? "" : response.optString("orderId");
		String orderNo = response == null ? "" : response.optString("orderNo");
		if (StringUtil.hasEmpty(orderId, orderNo)) {
			target.showErrorDialog("预约失败");
			return;
		}
		target.navigateToResult(orderId, orderNo);
	}
}
