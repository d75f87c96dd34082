/*
 * Inherits the dialog handling and order reload of OrderDateUpdateCallback unchanged.
 */
package com.fenroria.kangjian.ui.user.order;

/**
 * 订单已提交：重新加载订单。
 */
final class OrderSubmitCallback extends OrderDateUpdateCallback {

	OrderSubmitCallback(OrderDetailActivity activity) {
		super(activity);
	}
}
