/*
 * Reads the selected code from the payment view rather than the value passed in. The price refresh
 * runs last in both branches, so it sees the updated invoice and coupon state.
 */
package com.fenroria.kangjian.ui.user.order;

import com.fenroria.kangjian.callback.ValueCallback;

/**
 * 支付方式改变：在线支付才显示发票和优惠卷区域，其他方式清空已选的发票和优惠卷；然后刷新金额。
 */
final class PaymentChangeListener implements ValueCallback {
	final BaseOrderSubmitActivity activity;

	PaymentChangeListener(BaseOrderSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void accept(Object value) {
		if ("online".equals(activity.paymentView.getSelectedCode())) {
			activity.showInvoiceAndCoupon();
			activity.clearUnusableCoupon();
		} else {
			activity.resetInvoiceAndCoupon();
		}
		activity.refreshTradePrice();
	}
}
