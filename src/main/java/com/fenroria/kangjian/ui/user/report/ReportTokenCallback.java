/*
 * Reads the token from step 1's check reply and moves on to step 2.
 */
package com.fenroria.kangjian.ui.user.report;

import com.fenroria.kangjian.common.manager.DialogTaskListener;

import org.json.JSONObject;

/**
 * 第一步的核对应答：读出 token 后进入第二步。
 */
final class ReportTokenCallback extends DialogTaskListener<JSONObject> {
	final ReportGetActivity activity;

	ReportTokenCallback(ReportGetActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject json) {
		super.onSuccess(json);
		// A null reply leaves the user on step 1; a reply with no token passes an empty string on.
		if (json != null) {
			activity.toStep2(json.optString("token"));
		}
	}
}
