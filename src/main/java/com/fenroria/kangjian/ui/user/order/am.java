package com.fenroria.kangjian.ui.user.order;

import android.app.Activity;

import com.framework.gloria.exception.GloriaError;
import com.fenroria.kangjian.common.dialog.LoadingDialog;
import com.fenroria.kangjian.common.net.JsonCallback;
import com.fenroria.kangjian.common.util.ToastUtil;

import org.json.JSONObject;

/**
 * 修改预约的应答：成功后返回 RESULT_OK，订单详情随之重新加载。
 */
final class am extends JsonCallback {
	final OrderModifyActivity activity;

	am(OrderModifyActivity activity) {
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
		ToastUtil.show(activity.getContext(), "预约信息已修改");
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onError(GloriaError error) {
		super.onError(error);
		LoadingDialog.dismiss();
	}
}
