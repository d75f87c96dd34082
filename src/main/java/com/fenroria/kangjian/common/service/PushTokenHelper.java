/*
 * Sends the push device token to the server for the logged-in client. registerPushToken uses the
 * token that XinGeHelper already holds, or asks it to bind one and passes a CallbackForwarder.
 */
package com.fenroria.kangjian.common.service;

import com.framework.gloria.store.StoreManager;
import com.framework.gloria.util.AppUtil;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.BaseApplication;
import com.fenroria.kangjian.common.manager.ApiRequest;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.common.manager.XinGeHelper;

import java.util.HashMap;

public final class PushTokenHelper {
	public static void registerPushToken() {
		String token = XinGeHelper.INSTANCE.getDeviceToken(BaseApplication.getInstance());
		// An empty token means none has been issued yet, so binding is requested instead of an
		// upload.
		if (!StringUtil.isEmpty(token))
			uploadDeviceToken(token);
		else
			XinGeHelper.INSTANCE.bindToken(BaseApplication.getInstance(),
					new CallbackForwarder());
	}

	public static void setTokenCallback(TokenCallback callback) {
		tokenCallback = callback;
	}

	static void uploadDeviceToken(Object deviceToken) {
		String clientId = UserManager.getClientId();
		String oldToken = StoreManager.INSTANCE.getString("token");
		// No request is sent unless both the client id and the stored "token" value are non-empty.
		if (StringUtil.hasEmpty(clientId, oldToken))
			return;
		HashMap params = new HashMap();
		params.put("_BIZCODE", "0002");
		params.put("clientId", clientId);
		params.put("oldToken", oldToken);
		params.put("platform", "android");

		String appId = AppUtil.packageName(BaseApplication.getInstance());
		params.put("appId", appId);

		String baseUrl = "/app/user.json";
		// With a device token, the request goes to "/2/app/user.json" and carries deviceToken;
		// without one it goes to "/app/user.json".
		if (deviceToken != null) {
			params.put("deviceToken", deviceToken);
			baseUrl = String.format("/%s/app/user.json", "2");
		}

		ApiRequest.requestWithBody(baseUrl,
				params, new LoginResponseHandler());
	}

	/**
	 * Held statically, so setTokenCallback replaces any earlier callback for the whole process.
	 */
	static TokenCallback tokenCallback;

	public static interface TokenCallback {
		public abstract void onComplete();
	}
}
