/*
 * Caches health exam center details per center id. getHealthExamCenter returns a cached center at
 * once. On a miss it starts a request and returns null, and the reply is stored in the map and
 * passed to the listener. The three-argument overload always shows a progress dialog.
 */
package com.fenroria.kangjian.common.service;

import android.content.Context;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.listener.ChangeListener;
import com.fenroria.kangjian.bean.mec.HealthExamCenter;
import com.fenroria.kangjian.common.dialog.ProgressDialogCreater;
import com.fenroria.kangjian.common.manager.HttpConnectManager;
import com.fenroria.kangjian.common.manager.HttpRequestListener;
import com.fenroria.kangjian.common.util.LogUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class HealthExamCenterDetailService {
	/**
	 * Entries stay for the life of the process and are never removed. A failed lookup adds
	 * nothing, so a later call for the same id requests again.
	 */
	static Map<String, HealthExamCenter> centerMap = new HashMap<String, HealthExamCenter>();
	public static HealthExamCenter getHealthExamCenter(final Context context, final String sysCenterId, final ChangeListener listener){
		return getHealthExamCenter(context, sysCenterId, listener, true);
	}
	/**
	 * 有缓存时直接返回，否则发起请求并返回 null
	 */
	public static HealthExamCenter getHealthExamCenter(final Context context, final String sysCenterId, final ChangeListener listener, boolean showDialog){
		HealthExamCenter ret = null;
		// The check uses containsKey, so an id stored with a null center counts as a hit and
		// returns null without a new request.
		if (centerMap.containsKey(sysCenterId)) {
			ret =  centerMap.get(sysCenterId);
		}else{
			requestData(context, sysCenterId, listener, showDialog);
		}
		return ret;
	}
	private static void requestData(final Context context,
			final String sysCenterId, final ChangeListener listener,
			boolean showDialog) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("_BIZCODE", "0002");
		param.put("sysCenterId", sysCenterId);
		if(showDialog)
			ProgressDialogCreater.showProgressDialog(context);
		HttpConnectManager.httpGet("/app/system/center.json", param, new HttpRequestListener<JSONObject>(context, showDialog, showDialog) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				// A null reply only logs; the listener is not called and nothing is cached.
				if (response == null) {
					LogUtil.debug("返回数据为空");
				}else{
					HealthExamCenter center = JsonObjectUtil.getBean(response.toString(), HealthExamCenter.class);
					centerMap.put(sysCenterId, center);
					if (listener != null) {
						listener.onChanged(center);
					}
				}
			}

			@Override
			public void onError(GloriaError error) {
				super.onError(error);
				// On failure the listener receives null and must handle it.
				if (listener != null) {
					listener.onChanged(null);
				}
			}
			
		});
	}
}
