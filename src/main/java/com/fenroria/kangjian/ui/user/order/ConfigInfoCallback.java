/*
 * Receives exam-center config for one of two selection screens. Each constructor sets only its own
 * activity field, and accept writes the config to whichever is non-null and then asks it to
 * request the optional items.
 */
package com.fenroria.kangjian.ui.user.order;

import com.fenroria.kangjian.bean.mec.HealthExamCenterConfigInfo;
import com.fenroria.kangjian.callback.ValueCallback;

/**
 * 预约参数到达后保存，再请求可选的体检项目。
 */
final class ConfigInfoCallback implements ValueCallback {
	private OrderSelectItemActivity selectActivity;
	private PrivateSelectItemActivity privateActivity;

	ConfigInfoCallback(OrderSelectItemActivity activity) {
		this.selectActivity = activity;
	}

	ConfigInfoCallback(PrivateSelectItemActivity activity) {
		this.privateActivity = activity;
	}

	@Override
	public final void accept(Object value) {
		HealthExamCenterConfigInfo info = (HealthExamCenterConfigInfo) value;
		if (selectActivity != null) {
			selectActivity.configInfo = info;
			// configInfo is assigned first, so isVerificationRequired runs with the new config in
			// place; only this screen sets an audit step.
			selectActivity.appoint_step.setAuditStep(selectActivity.isVerificationRequired());
			selectActivity.requestKnowledgeItems();
		} else {
			privateActivity.configInfo = info;
			privateActivity.requestKnowledgeItems();
		}
	}
}
