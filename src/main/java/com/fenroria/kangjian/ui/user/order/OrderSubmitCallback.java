package com.fenroria.kangjian.ui.user.order;

import com.framework.gloria.exception.GloriaError;
import com.fenroria.kangjian.common.dialog.LoadingDialog;
import com.fenroria.kangjian.common.net.JsonCallback;

import org.json.JSONObject;

/**
 * 订单已提交：重新加载订单。
 */
final class OrderSubmitCallback extends JsonCallback {
	private final OrderDetailActivity activity;

	OrderSubmitCallback(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReady() {
		LoadingDialog.show(activity.getContext());
	}

	@Override
	public void onSuccess(JSONObject object) {
		super.onSuccess(object);
		LoadingDialog.dismiss();
		activity.loadAppointment();
	}

	@Override
	public void onError(GloriaError error) {
		super.onError(error);
		LoadingDialog.dismiss();
	}
}
