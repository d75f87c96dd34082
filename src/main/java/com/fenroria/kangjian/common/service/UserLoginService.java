/*
 * Logs the user back in without a password, sending the client id and the token saved in local
 * storage. During the request, the shared UserManager state is set to 2. Afterwards it is 3 when
 * the reply carries a user and 1 otherwise, and the single registered LoginStateChangeListener
 * receives that same value. A non-null reply also replaces the token in memory and in storage.
 */
package com.fenroria.kangjian.common.service;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.store.StoreManager;
import com.framework.gloria.util.JsonObjectUtil;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.bean.user.UserInfo;
import com.fenroria.kangjian.common.manager.HttpConnectManager;
import com.fenroria.kangjian.common.manager.HttpRequestListener;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.common.util.LogUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class UserLoginService {
	private UserLoginService() {
	}

	public static void loginnopwd() {
		String c = UserManager.INSTANCE.getClientId();
		String t = StoreManager.INSTANCE.getString("token");
		// If either value is empty, no request is made and the listener is not called.
		if (StringUtil.hasEmpty(c, t)) {
			return;
		}
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("_BIZCODE", "0002");
		param.put("clientId", c);
		param.put("oldToken", t);
		HttpConnectManager.httpRequest("/app/user.json", param, new HttpRequestListener<JSONObject>(true) {
			@Override
			public void onReady() {
				super.onReady();
				UserManager.INSTANCE.setState(2);
			}

			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				if (response == null) {
					 LogUtil.debug("返回数据为空");
					UserManager.INSTANCE.setState(1);
					if (mListener != null) {
						mListener.onChanged(1);
					}
				}else{
					// A reply without a user still updates the name, image and token, but leaves
					// the state at 1.
					int state = 1;
					if (response.has("user")) {
						UserInfo info = JsonObjectUtil.getBean(response.optString("user"), UserInfo.class);
						UserManager.INSTANCE.setUserInfo(info);
						state = 3;
					}
					UserManager.INSTANCE.setStateName(response.optString("stateName"));
					UserManager.INSTANCE.setImgUrl(response.optString("imgUrl"));
					UserManager.INSTANCE.setState(state);
					// optString yields an empty string when the token field is absent, and that
					// value is what gets stored and committed.
					String token = StringUtil.trim(response.optString("token"));
					UserManager.INSTANCE.setToken(token);
					StoreManager.INSTANCE.putString("token", token);
					StoreManager.INSTANCE.commit();
					if (mListener != null) {
						mListener.onChanged(state);
					}
				}
			}

			@Override
			public void onError(GloriaError error) {
				super.onError(error);
				UserManager.INSTANCE.setState(1);
				if (mListener != null) {
					mListener.onChanged(1);
				}
			}
		});
	}
	/**
	 * Only one listener is kept; a new one replaces the previous, and null stops notifications.
	 */
	public static void setLoginStateChangeListener(LoginStateChangeListener listener){
		mListener = listener;
		
	}
	public interface LoginStateChangeListener{
		public void onChanged(int state);
	}
	static LoginStateChangeListener mListener;
}
