package com.fenroria.kangjian.ui.user.order;

import android.app.Activity;

import com.framework.gloria.exception.GloriaError;
import com.fenroria.kangjian.common.dialog.LoadingDialog;
import com.fenroria.kangjian.common.net.JsonCallback;
import com.fenroria.kangjian.common.util.ToastUtil;

import org.json.JSONObject;

/**
 * 退款申请已提交：返回 RESULT_OK 并关闭。
 */
final class OrderRefundApplyCallback extends JsonCallback {
	private final OrderRefundApplyActivity activity;

	OrderRefundApplyCallback(OrderRefundApplyActivity activity) {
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
		ToastUtil.show(activity.getContext(), "退款申请已提交");
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onError(GloriaError error) {
		super.onError(error);
		LoadingDialog.dismiss();
	}
}
