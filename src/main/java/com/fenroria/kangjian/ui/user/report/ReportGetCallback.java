/*
 * Handles the server's reply when a report is received: it shows a success toast, sets RESULT_OK
 * on step 2 and finishes it, which in turn closes step 1 through its onActivityResult.
 */
package com.fenroria.kangjian.ui.user.report;

import android.app.Activity;
import android.content.Context;

import com.fenroria.kangjian.common.manager.DialogTaskListener;
import com.fenroria.kangjian.common.util.ToastUtil;

import org.json.JSONObject;

/**
 * 领取成功：返回 RESULT_OK 并关闭，上一步随之关闭，报告列表重新加载。
 */
final class ReportGetCallback extends DialogTaskListener<JSONObject> {
	final ReportGetStep2Activity activity;

	ReportGetCallback(ReportGetStep2Activity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject json) {
		// The superclass runs first; this method does not check json, so any success reply counts
		// as received.
		super.onSuccess(json);
		ToastUtil.show(activity.getContext(), "报告领取成功");
		// The result is set before finish, since a result set afterwards would not reach step 1.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
