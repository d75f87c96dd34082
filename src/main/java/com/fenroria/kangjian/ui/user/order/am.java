/*
 * Wraps an order-change request for a screen. A loading dialog shows in onReady and is dismissed
 * in both outcomes. On success it toasts the done text, sets RESULT_OK and finishes the screen.
 */
package com.fenroria.kangjian.ui.user.order;

import android.app.Activity;

import com.framework.gloria.exception.GloriaError;
import com.fenroria.kangjian.common.dialog.LoadingDialog;
import com.fenroria.kangjian.common.net.JsonCallback;
import com.fenroria.kangjian.common.util.ToastUtil;
import com.fenroria.kangjian.ui.base.BaseActivity;

import org.json.JSONObject;

/**
 * 修改预约或申请退款的应答：成功后提示 done，返回 RESULT_OK，订单详情随之重新加载。
 */
final class am extends JsonCallback {
	private final BaseActivity activity;
	private final String done;

	am(OrderModifyActivity activity) {
		// The one-argument form serves OrderModifyActivity and supplies the appointment-modified
		// message.
		this(activity, "预约信息已修改");
	}

	am(BaseActivity activity, String done) {
		this.activity = activity;
		this.done = done;
	}

	@Override
	public void onReady() {
		LoadingDialog.show(activity.getContext());
	}

	@Override
	public void onSuccess(JSONObject object) {
		super.onSuccess(object);
		LoadingDialog.dismiss();
		ToastUtil.show(activity.getContext(), done);
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onError(GloriaError error) {
		// On error the screen stays open and no result is set.
		super.onError(error);
		LoadingDialog.dismiss();
	}
}
