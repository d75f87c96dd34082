/*
 * Handles the reply to one common-question detail request for CommonQuestionDetailActivity.
 * onReady shows the loading dialog and onComplete dismisses it. On success the reply becomes a
 * QuestionInfo, and its system-center name and answer fill the activity's two text views.
 */
package com.fenroria.kangjian.ui.guide;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.bean.guide.QuestionInfo;
import com.fenroria.kangjian.common.dialog.LoadingDialog;
import com.fenroria.kangjian.common.manager.JsonTaskListener;
import com.fenroria.kangjian.common.util.ToastUtil2;

import org.json.JSONObject;

final class CommonQuestionDetailCallback extends JsonTaskListener {
	final CommonQuestionDetailActivity activity;

	CommonQuestionDetailCallback(CommonQuestionDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onComplete(int code, JSONObject json) {
		LoadingDialog.dismiss();
	}

	@Override
	public final void onJsonSuccess(JSONObject json) {
		super.onJsonSuccess(json);
		// A null result from parseError is the only success signal. Otherwise the server's message
		// is added after a fixed failure text and the views are left untouched.
		GloriaError error = parseError(json);
		if (error != null) {
			ToastUtil2.show("快捷问题获取失败." + error.getErrMsg());
		} else {
			activity.question = ((QuestionInfo) JsonObjectUtil.getBean(json.toString(), QuestionInfo.class));
			activity.syscenterView.setText(activity.question.getSysCenterName());
			activity.contentView.setText(activity.question.getAnswer());
		}
	}

	@Override
	public final void onReady() {
		LoadingDialog.show(activity.getContext());
	}
}
