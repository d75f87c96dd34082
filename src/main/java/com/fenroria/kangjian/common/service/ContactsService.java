/*
 * Loads the current user's contact people from the server using the stored token and client id,
 * and hands the parsed list to the caller's listener. Both getContacts overloads start a new
 * request and return null immediately. The result arrives only asynchronously and is also kept in
 * the static contacts field.
 */
package com.fenroria.kangjian.common.service;

import android.content.Context;

import com.framework.gloria.util.JsonObjectUtil;
import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.listener.ChangeListener;
import com.fenroria.kangjian.bean.user.HealthExamPeople;
import com.fenroria.kangjian.common.manager.HttpConnectManager;
import com.fenroria.kangjian.common.manager.HttpRequestListener;
import com.fenroria.kangjian.common.manager.UserManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsService {
	static List<HealthExamPeople> contacts ;
	public static List<HealthExamPeople> getContacts(Context context, final ChangeListener listener, boolean showDialog){
				return getContacts(context, listener, showDialog, false);
	}
	/**
	 * Returns null on every call; the list is delivered later through the listener.
	 */
	public static List<HealthExamPeople> getContacts(final Context context, final ChangeListener listener, boolean showDialog, boolean forceRequest){
		requestPeople(context, listener, showDialog);
		return null;
	}

	private static void requestPeople(final Context context,final ChangeListener listener,boolean showDialog) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("_TOKEN", UserManager.INSTANCE.getToken());
		param.put("clientId", UserManager.INSTANCE.getClientId());
		param.put("_BIZCODE", "0008");
		HttpConnectManager.httpGet("/app/system/user.json", param, new HttpRequestListener<JSONObject>(context,showDialog, showDialog) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				// Without a dataList field the listener is never called, so callers cannot tell
				// this case from a request still pending.
				if (response.has("dataList")) {
					contacts = JsonObjectUtil.getBeans(response.optString("dataList"), new TypeToken<List<HealthExamPeople>>() {});
					if (listener != null) {
						listener.onChanged(contacts);
					}
				}
			}
		});
	}
}
