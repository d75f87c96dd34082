/*
 * Turns the result of MainActivity's dictionary load into an update prompt. It compares the
 * installed versionName through AppUpdateHelper and uses the update text, or a default string when
 * that text is empty. It then shows either the optional dialog with ShowUpdateListener or the
 * forced one with ForceUpdateListener.
 */
package com.fenroria.kangjian.ui;

import com.framework.gloria.util.AppUtil;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.dialog.DialogUtil;
import com.fenroria.kangjian.common.service.AppUpdateHelper;

final class UpdateCheckCallback implements ValueCallback {
	
	final MainActivity mainActivity;
	
	UpdateCheckCallback(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}
	
	/**
	 * 更新回调
	 */
	@Override
	public final void accept(Object result) {
		// Only whether result is null matters here; its value is never read, and a null result
		// shows nothing.
		if (result != null) {
			// 比较版本
			int version_status = AppUpdateHelper.compareVersionStatus(AppUtil.versionName(mainActivity.getContext()));
			
			// 更新描述
			String update_content = AppUpdateHelper.getUpdateContent();
			if (StringUtil.isEmpty(update_content)) {
				update_content = mainActivity.getString(R.string.msg_has_new_version);
			}
			
			// Status 1 (below minVersion) forces an update and 2 (below maxVersion) offers one. Any other status shows nothing.
			if (version_status == 2) DialogUtil.showUpdateDialog(mainActivity.getContext(), update_content, new ShowUpdateListener(mainActivity));
			
			else if (version_status == 1) DialogUtil.showForceUpdateDialog(mainActivity.getContext(),
					update_content, new ForceUpdateListener(mainActivity));
		}
	}
}
