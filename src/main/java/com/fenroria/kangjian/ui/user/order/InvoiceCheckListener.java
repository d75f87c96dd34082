/*
 * Reacts to the invoice checkbox on BaseOrderSubmitActivity.
 */
package com.fenroria.kangjian.ui.user.order;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 是否需要发票：勾选时显示发票信息，金额只在勾选时包含快递费；优惠卷按新条件重新检查。
 */
final class InvoiceCheckListener implements CompoundButton.OnCheckedChangeListener {
	final BaseOrderSubmitActivity activity;

	InvoiceCheckListener(BaseOrderSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.layout_invoice2.setVisibility(isChecked ? View.VISIBLE : View.GONE);
		// Unusable coupons are dropped before refreshTradePrice, so the new total never counts a
		// coupon the change just ruled out.
		activity.clearUnusableCoupon();
		activity.refreshTradePrice();
	}
}
