/*
 * Loads the order for OrderPayActivity. A loading dialog shows in onReady and is dismissed on both
 * success and error. On success the JSON is mapped to an OrderDetail and passed to showOrder.
 */
package com.fenroria.kangjian.ui.user.order;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.bean.user.order.OrderDetail;
import com.fenroria.kangjian.common.dialog.LoadingDialog;
import com.fenroria.kangjian.common.net.JsonCallback;

import org.json.JSONObject;

/**
 * 支付页加载订单详情。
 */
final class OrderPayLoadCallback extends JsonCallback {
	private final OrderPayActivity activity;

	OrderPayLoadCallback(OrderPayActivity activity) {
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
		activity.showOrder(JsonObjectUtil.getBean(object.toString(), OrderDetail.class));
	}

	@Override
	public void onError(GloriaError error) {
		super.onError(error);
		// On error showOrder is never called, so orderDetail stays null and the pay button does
		// nothing.
		LoadingDialog.dismiss();
	}
}
