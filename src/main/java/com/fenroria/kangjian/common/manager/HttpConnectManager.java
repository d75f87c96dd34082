/*
 * Sends business requests through HttpHelper and hands the string response to an
 * HttpRequestListener as a JSONObject. For a GET, the map goes into the query string and no body
 * is sent; for other requests, the map becomes a JSON body. A body with an "errors" array goes to
 * onError with the first entry's code and message. A parsable body without that array goes to
 * onSuccess. The created task is bound to the listener so that its progress dialog can cancel it.
 */
package com.fenroria.kangjian.common.manager;

import android.widget.ImageView;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.http.HttpHelper;
import com.framework.gloria.http.HttpTask;
import com.framework.gloria.http.HttpTaskListener;
import com.framework.gloria.util.JsonObjectUtil;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.common.util.LogUtil;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpConnectManager {

	private HttpConnectManager() {

	}

	public static HttpTask httpGet(String url, Map<String, Object> map,
			final HttpRequestListener<JSONObject> listener) {
		// The whole map goes into the query string and a null map is passed on, so no JSON body is
		// sent.
		return httpRequest(url + "?" + JsonObjectUtil.mapToRequestParameter(map), null, listener);
	}

	/**
	 * 发送网络请求
	 * 
	 * @param url
	 *            请求地址
	 * @param map
	 *            请求参数
	 * @param listener
	 *            请求监听
	 */
	public static HttpTask httpRequest(final String url,
			Map<String, Object> map, final HttpRequestListener<JSONObject> listener) {
		HttpTask httpTask = null;
		JSONObject data = null;
		// A null map sends no body; a map that mapToJson cannot convert ends the call with a
		// generic error and a null return, and no request is made.
		if (map != null) {
			data = JsonObjectUtil.mapToJson(map);
			if (data == null) {
				if (listener != null) {
					LogUtil.debug("请求数据格式错误.");
					GloriaError error = new GloriaError();
					error.makeError("", "亲,出现异常,请稍后再试!");
					listener.onError(error);
				}
				return httpTask;
			}
		}
		LogUtil.debug("request url=" + url + " data=" + data);
		final String myUrl = url;
		
		httpTask = HttpHelper.bussnessRequest(url, data,
				new HttpTaskListener<String>() {

					@Override
					public void complate(String t) {

					}

					@Override
					public void onCancel() {
						LogUtil.debug("request url=" + myUrl + "----->cancel=");
					}

					@Override
					public void onError(GloriaError error) {
						LogUtil.debug("request url=" + myUrl + "----->error="
								+ error.getErrMsg());
						if (listener != null) {
							listener.onError(error);
						}
					}

					@Override
					public void onProgressChanged(int rate, int total) {
					}

					@Override
					public void onReady() {
						if (listener != null) {
							listener.onReady();
						}
					}

					@Override
					public void onSuccess(String t) {
						LogUtil.debug("request url=" + myUrl + "----->result="
								+ t);
						if (listener != null) {
							GloriaError error = new GloriaError();
							// An empty body counts as a success with a null result, so listeners
							// must accept null.
							if (StringUtil.isEmpty(t)) {
								listener.onSuccess(null);
							} else {
								try {
									JSONObject obj = new JSONObject(t);
									if (obj.has("errors")) {
										JSONArray array = obj
												.getJSONArray("errors");
										// Only the first array entry is reported; for example,
										// {"errors":[{"code":"E1","message":"m"}]} gives an error
										// with code E1 and message m.
										JSONObject err = array.getJSONObject(0);
										error.makeError(err.optString("code"),
												err.optString("message"));
									} else {
										listener.onSuccess(obj);
										return;
									}
								} catch (JSONException e) {
									// A body that is not a JSON object, or whose "errors" value is
									// not an array of objects, is reported with code GN0000.
									LogUtil.debug("返回数据解析失败--->" + t);
									error.makeError("GN0000", "获取数据失败，请检查网络！");
								}
								listener.onError(error);
							}
						}
					}
				});

		// Binding lets HttpRequestListener cancel this task when its progress dialog is cancelled.
		if (httpTask != null && listener != null) {
			listener.bindTask(httpTask);
		}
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
