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
	/**
	 * Uploads at once when a device token is already known; otherwise binding is started and
	 * CallbackForwarder receives its result.
	 */
	public static void registerPushToken() {
		String str = XinGeHelper.INSTANCE.getDeviceToken(BaseApplication.getInstance());
		if (!StringUtil.isEmpty(str))
			uploadDeviceToken(str);
		else
			XinGeHelper.INSTANCE.bindToken(BaseApplication.getInstance(),
					new CallbackForwarder());
	}

	public static void setTokenCallback(TokenCallback paramTokenCallback) {
		tokenCallback = paramTokenCallback;
	}

	/**
	 * Returns without a request when the client id or the stored token is empty.
	 */
	static void uploadDeviceToken(Object paramObject) {
		String str1 = UserManager.getClientId();
		String str2 = StoreManager.INSTANCE.getString("token");
		if (StringUtil.hasEmpty(str1, str2))
			return;
		HashMap localHashMap = new HashMap();
		localHashMap.put("_BIZCODE", "0002");
		localHashMap.put("clientId", str1);
		localHashMap.put("oldToken", str2);
		localHashMap.put("platform", "android");

		String appId = AppUtil.packageName(BaseApplication.getInstance());
		localHashMap.put("appId", appId);

		String baseUrl = "/app/user.json";
		// A device token is sent only when one is given, and then the path gains the "/2" prefix:
		// "/2/app/user.json". Null uses "/app/user.json" without deviceToken.
		if (paramObject != null) {
			localHashMap.put("deviceToken", paramObject);
			baseUrl = String.format("/%s/app/user.json", "2");
		}

		ApiRequest.requestWithBody(baseUrl,
				localHashMap, new LoginResponseHandler());
	}

	static TokenCallback tokenCallback;

	public static interface TokenCallback {
		public abstract void onComplete();
	}
}
