/*
 * Follows the same request flow as HttpConnectManager, but for any HttpTaskListenerAdapter, and it
 * forwards cancel and completion as well. The map becomes a query string for a GET or a JSON body
 * for a POST, and the string response is parsed into a JSONObject. A body with an "error_code"
 * field goes to onError with that field and the "error" field, and any other parsable body goes to
 * onSuccess. Empty or unparsable bodies go to onError with code GN0000. The task is returned but
 * is not bound to the adapter.
 */
package com.fenroria.kangjian.common.manager;

import android.widget.ImageView;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.http.HttpHelper;
import com.framework.gloria.http.HttpTask;
import com.framework.gloria.http.HttpTaskListenerAdapter;
import com.framework.gloria.util.JsonObjectUtil;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.common.util.LogUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpConnectionHelper {

	private HttpConnectionHelper() {

	}

	
	public static HttpTask httpGet(String url, Map<String, Object> map,
			final HttpTaskListenerAdapter<JSONObject> adapter) {
		// Passing a null map means the parameters travel only in the query string, with no body.
		return httpPost(url + "?" + JsonObjectUtil.mapToRequestParameter(map),
				null, adapter);
	}

	/**
	 * 发送网络请求
	 * 
	 * @param url
	 *            请求地址
	 * @param map
	 *            请求参数
	 * @param adapter
	 *            请求监听
	 */
	public static HttpTask httpPost(final String url,
			Map<String, Object> map,
			final HttpTaskListenerAdapter<JSONObject> adapter) {
		HttpTask httpTask = null;
		JSONObject data = null;
		// A map that cannot be converted to JSON ends the call with a generic error and a null
		// task, and no request is made.
		if (map != null) {
			data = JsonObjectUtil.mapToJson(map);
			if (data == null) {
				if (adapter != null) {
					LogUtil.debug("请求数据格式错误.");
					GloriaError error = new GloriaError();
					error.makeError("", "亲,出现异常,请稍后再试!");
					adapter.onError(error);
				}
				return httpTask;
			}
		}
		LogUtil.debug("request url=" + url + " data=" + data);
		final String myUrl = url;
		
		httpTask = HttpHelper.bussnessRequest(url, data,
				new HttpTaskListenerAdapter<String>() {

					@Override
					public void complate(String t) {
						if (adapter != null) {
							// Completion is forwarded with null, not with the parsed result.
							adapter.complate(null);
						}
					}

					@Override
					public void onCancel() {
						LogUtil.debug("request url=" + myUrl + "----->cancel=");
						if (adapter != null) {
							adapter.onCancel();
						}
					}

					@Override
					public void onError(GloriaError error) {
						LogUtil.debug("request url=" + myUrl + "----->error="
								+ error.getErrMsg());
						if (adapter != null) {
							adapter.onError(error);
						}
					}

					@Override
					public void onProgressChanged(int rate, int total) {
					}

					@Override
					public void onReady() {
						if (adapter != null) {
							adapter.onReady();
						}
					}

					@Override
					public void onSuccess(String t) {
						LogUtil.debug("request url=" + myUrl + "----->result="
								+ t);
						if (adapter != null) {
							GloriaError error = new GloriaError();
							// Unlike HttpConnectManager, an empty body is treated here as an
							// error, not as a null success.
							if (StringUtil.isEmpty(t)) {
								LogUtil.debug("返回数据为空...");
								error.makeError("GN0000", "获取数据失败，请检查网络！");
								adapter.onError(error);
								
							} else {
								try {
									JSONObject obj = new JSONObject(t);
									// For example, {"error_code":"40001","error":"bad"} reaches
									// onError with code 40001 and message bad.
									if (obj.has("error_code")) {
										error.makeError(
												obj.optString("error_code"),
												obj.optString("error"));
									} else {
										adapter.onSuccess(obj);
										// Returning skips the shared onError call below, which
										// handles both the error-field case and the parse-failure
										// case.
										return;
									}
								} catch (JSONException e) {
									LogUtil.debug("返回数据解析失败--->" + t);
									error.makeError("GN0000", "获取数据失败，请检查网络！");
								}
								adapter.onError(error);
							}
						}
					}
				});

		// Null only when the map could not be converted.
		return httpTask;
	}
	

	/**
	 * 加载网络图片
	 * 
	 * @param url
	 *            url地址
	 * @param view
	 *            加载到ImageView
	 */
	public static void loadImageView(String url, ImageView view) {
		HttpHelper.bitmapRequest(view, url, 0, 0, 0, 0);
	}
}
