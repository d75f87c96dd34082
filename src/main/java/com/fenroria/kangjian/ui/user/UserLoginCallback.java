/*
 * Handles the login reply. A reply without a user object marks the user logged out and shows a
 * failure toast. Otherwise the user info, login state and trimmed token go into UserManager, the
 * token is written through StoreManager, and any pending screen opens before the login page
 * closes.
 */
package com.fenroria.kangjian.ui.user;

import android.content.Intent;

import com.framework.gloria.store.StoreManager;
import com.framework.gloria.util.JsonObjectUtil;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.bean.user.UserInfo;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.common.manager.DialogTaskListener;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.common.util.ToastUtil;

import org.json.JSONObject;

/**
 * 登录应答，与 LoginResponseHandler 相同：有 "user" 即登录（状态 3），保存 token。
 * 登录后打开暂存的界面并关闭登录页。
 */
final class UserLoginCallback extends DialogTaskListener<JSONObject> {
	final UserLoginActivity activity;

	UserLoginCallback(UserLoginActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject obj) {
		super.onSuccess(obj);
		if (obj == null || !obj.has("user")) {
			UserManager.setState(UserManager.STATE_UNLOGIN);
			ToastUtil.show(activity, "登录失败");
			return;
		}
		UserManager.setUserInfo(JsonObjectUtil.getBean(obj.optString("user"), UserInfo.class));
		UserManager.setState(UserManager.STATE_LOGIN);
		String token = StringUtil.trim(obj.optString("token"));
		UserManager.setToken(token);
		StoreManager.INSTANCE.putString("token", token);
		StoreManager.INSTANCE.commit();

		Intent pending = AppCache.pendingIntent;
		// Cleared before it is started, so a pending intent is used at most once.
		AppCache.pendingIntent = null;
		if (pending != null) {
			activity.startActivity(pending);
		}
		// The login page finishes whether or not a pending intent existed.
		activity.finish();
	}
}
