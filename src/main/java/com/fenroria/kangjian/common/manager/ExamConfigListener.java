/*
 * Loads the exam-center configuration while a loading dialog is shown. When the body parses into
 * HealthExamCenterConfigInfo, the dialog is dismissed and the bean goes to the optional callback.
 * A server error inside a success response is routed through onError, which also dismisses the
 * dialog. A body that does not parse shows an error message instead, and the callback is not
 * called on either failure path.
 */
package com.fenroria.kangjian.common.manager;

import android.content.Context;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.bean.mec.HealthExamCenterConfigInfo;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.dialog.LoadingDialog;

import org.json.JSONObject;

final class ExamConfigListener extends JsonTaskListener {
	private final Context context;
	private final ValueCallback callback;

	ExamConfigListener(Context context, ValueCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	public final void onJsonSuccess(JSONObject result) {
		super.onJsonSuccess(result);
		GloriaError error = parseError(result);
		if (error != null) {
			onError(error);
			return;
		}
		
		HealthExamCenterConfigInfo bean = JsonObjectUtil.getBean(result.toString(),
				HealthExamCenterConfigInfo.class);
		if (bean != null) {
			LoadingDialog.dismiss();
			if (this.callback != null)
				this.callback.accept(bean);
		} else {
			showError("\u4f53\u68c0\u9879\u76ee\u83b7\u53d6\u5931\u8d25");
		}
	}

	public final void onError(GloriaError error) {
		super.onError(error);
		LoadingDialog.dismiss();
	}

	public final void onReady() {
		LoadingDialog.show(this.context);
	}
}
