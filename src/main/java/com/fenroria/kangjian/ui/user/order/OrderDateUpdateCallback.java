/*
 * Drives a loading dialog around an order update on OrderDetailActivity. onReady shows the dialog,
 * and both onSuccess and onError dismiss it. A success also calls loadAppointment to reload the
 * order.
 */
package com.fenroria.kangjian.ui.user.order;

import com.framework.gloria.exception.GloriaError;
import com.fenroria.kangjian.common.dialog.LoadingDialog;
import com.fenroria.kangjian.common.net.JsonCallback;

import org.json.JSONObject;

/**
 * 体检日期已更新：重新加载订单。OrderSubmitCallback does the same after a submit.
 */
class OrderDateUpdateCallback extends JsonCallback {
	private final OrderDetailActivity activity;

	OrderDateUpdateCallback(OrderDetailActivity activity) {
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
		// No reload on error; the detail screen keeps its current data.
		LoadingDialog.dismiss();
	}
}
