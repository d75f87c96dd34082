/*
 * Static entry points that turn a URL, optional headers and a body into Volley requests and report
 * results through HttpTaskListener callbacks. Each public request method first reads Gloria's
 * network state, and when it is 0 the listener gets the GN0001 error, nothing is sent and any
 * returned task is null. Otherwise relative URLs get the base address from fillUrl, except in
 * fileDownload. Volley callbacks feed an HttpTask that binds the request to a queue and starts it,
 * unless bussnessRequest gets isStart false; bitmapRequest skips the task and adds straight to the
 * image queue.
 */
package com.framework.gloria.http;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.framework.gloria.Gloria;
import com.framework.gloria.GloriaContent;
import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.http.config.HttpRequestQueue;
import com.framework.gloria.http.request.HttpBitmapRequest;
import com.framework.gloria.http.request.HttpJsonRequest;
import com.framework.gloria.http.request.HttpRequest;
import com.framework.gloria.http.request.filedownload.FileDownloadRequest;
import com.framework.gloria.http.request.fileupload.MultipartEntity;
import com.framework.gloria.http.request.fileupload.MultipartRequest;
import com.framework.gloria.http.task.HttpTask;
import com.framework.gloria.http.task.HttpTaskListener;
import com.framework.gloria.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpHelper {

	/**
	 * 请求类型 GET
	 */
	public static final int METHOD_GET = 0;
	/**
	 * 请求类型 POST
	 */
	public static final int METHOD_POST = 1;
	/**
	 * 请求类型 PUT
	 */
	public static final int METHOD_PUT = 2;
	/**
	 * 请求类型 DELETE
	 */
	public static final int METHOD_DELETE = 3;

	/**
	 * Hands resetWidth, resetHeight and RGB_565 to HttpBitmapRequest, returns nothing and creates
	 * no HttpTask, so results reach the listener directly.
	 */
	public static void bitmapRequest(final String url, final HttpTaskListener<Bitmap> listener, int resetWidth, int resetHeight) {
		if (Gloria.getCurrentNetworkState() == 0) {
			if (listener != null)
				listener.onError(noNet());
		} else {
			String newUrl = fillUrl(url);
			HttpBitmapRequest request = new HttpBitmapRequest(newUrl, new Response.Listener<Bitmap>() {

				@Override
				public void onResponse(Bitmap response) {
					// Both callbacks call the listener without a null check, so a non-null
					// listener is required whenever the network state is not 0.
					listener.onSuccess(response);
				}

			}, resetWidth, resetHeight, Bitmap.Config.RGB_565, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					listener.onError(netRequestError(error));

				}

			});
			// imageQueue() is null until HttpRequestQueue.init has run.
			HttpRequestQueue.INSTANCE.imageQueue().add(request);
		}
	}

	/**
	 * 业务请求
	 * 
	 * @param headers
	 * @param url
	 * @param body
	 * @param listener
	 */
	public static HttpTask<String> bussnessRequest(final Map<String, String> headers, String url, JSONObject body, HttpTaskListener<String> listener) {
		// Delegates with isStart true, so the returned task is already started.
		return bussnessRequest(headers, url, body, listener, true);
	}

	/**
	 * 业务请求
	 * 
	 * @param headers
	 * @param url
	 * @param body
	 * @param listener
	 */
	public static HttpTask<String> bussnessRequest(final Map<String, String> headers, String url, JSONObject body, HttpTaskListener<String> listener, boolean isStart) {
		HttpTask<String> task;
		// A state of 0 triggers the noNet error synchronously, and null is returned, so callers
		// must null-check the task.
		if (Gloria.getCurrentNetworkState() == 0) {
			if (listener != null)
				listener.onError(noNet());
			task = null;
		} else {
			String newUrl = fillUrl(url);
			task = new HttpTask<String>();
			task.addTaskListener(listener);
			HttpRequest request = new HttpRequest(newUrl, body, new Response.Listener<String>() {

				@Override
				public void onResponse(String response) {
					task.success(response);
				}

			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					task.error(netRequestError(error));
				}

			}) {
				// Volley calls this when sending; non-null headers replace the default headers
				// entirely instead of merging with them, and a fresh HashMap is returned each
				// call.
				@Override
				public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
					Map<String, String> _headers;
					if (headers != null) {
						_headers = new HashMap<String, String>();
						_headers.putAll(headers);
					} else {
						_headers = super.getHeaders();
					}
					return _headers;
				};
			};
			task.bindRequest(request);
			// With isStart false the task is bound but idle, and the caller must call start() on
			// it to send anything.
			if (isStart) {
				task.start();
			}
		}
		return task;
	}

	/**
	 * 文件下载
	 * 
	 * @param url
	 * @param saveFialName
	 * @param listener
	 * @return
	 */
	public static HttpTask<Void> fileDownload(String url, String saveFialName, HttpTaskListener listener) {
		HttpTask<Void> task;
		if (Gloria.getCurrentNetworkState() == 0) {
			if (listener != null)
				listener.onError(noNet());
			task = null;
		} else {
			task = new HttpTask<Void>();
			task.addTaskListener(listener);
			// The url skips fillUrl, so a relative path is not prefixed with URL_BASE, and the
			// listener goes to FileDownloadRequest as well as to the task.
			FileDownloadRequest request = new FileDownloadRequest(url, saveFialName, listener, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					// Volley's error detail is dropped: listeners get an empty code and a fixed
					// download-failed message.
					GloriaError requestError = new GloriaError("", "文件下载失败");
					task.error(requestError);
				}
			});
			task.bindRequest(request, HttpRequestQueue.INSTANCE.fileDownLoadQueue());
			task.start();
		}
		return task;
	}

	public static HttpTask<String> fileUpload(String url, MultipartEntity entity, HttpTaskListener<String> listener) {
		HttpTask<String> task;
		if (Gloria.getCurrentNetworkState() == 0) {
			if (listener != null)
				listener.onError(noNet());
			task = null;
		} else {
			url = fillUrl(url);
			task = new HttpTask<String>();
			task.addTaskListener(listener);
			MultipartRequest multipartRequest = new MultipartRequest(url, new Response.Listener<String>() {

				@Override
				public void onResponse(String response) {
					task.success(response);
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					task.error(netRequestError(error));
				}
			});
			multipartRequest.setmMultiPartEntity(entity);
			// Uploads run on the same queue as fileDownload.
			task.bindRequest(multipartRequest, HttpRequestQueue.INSTANCE.fileDownLoadQueue());
			task.start();
		}
		return task;
	}

	private static String fillUrl(String url) {
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = String.format("%s%s", GloriaContent.URL_BASE, url);
		}
		return url;
	}

	/**
	 * methed is the Volley method code matching the METHOD_ constants; headers are handled as in
	 * bussnessRequest.
	 */
	public static HttpTask<JSONObject> jsonRequest(int methed, String tag, String url, final Map<String, String> headers, JSONObject body, HttpTaskListener<JSONObject> listener) {
		HttpTask<JSONObject> task;
		if (Gloria.getCurrentNetworkState() == 0) {
			if (listener != null)
				listener.onError(noNet());
			task = null;
		} else {
			url = fillUrl(url);
			task = new HttpTask<JSONObject>();
			task.addTaskListener(listener);
			HttpJsonRequest request = new HttpJsonRequest(methed, url, body, new Response.Listener<JSONObject>() {

				@Override
				public void onResponse(JSONObject response) {
					task.success(response);
				}

			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					task.error(netRequestError(error));
				}

			}) {
				@Override
				public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
					Map<String, String> _headers;
					if (headers != null) {
						_headers = new HashMap<String, String>();
						_headers.putAll(headers);
					} else {
						_headers = super.getHeaders();
					}
					return _headers;
				};
			};
			// A tag that StringUtil.isEmpty accepts falls back to the untagged bindRequest;
			// otherwise the two-argument form receives it.
			if (StringUtil.isEmpty(tag)) {
				task.bindRequest(request);
			} else {
				task.bindRequest(request, tag);
			}
			task.start();
		}
		return task;
	}

	/**
	 * Json请求
	 * 
	 * @param headers
	 * @param url
	 * @param body
	 * @param listener
	 * @return
	 */
	public static HttpTask<JSONObject> jsonRequest(Map<String, String> headers, String url, JSONObject body, HttpTaskListener<JSONObject> listener) {
		// No body selects GET (0) and any body selects POST (1), so jsonRequest(h, "a", null, l)
		// sends an untagged GET.
		int methed = body == null ? 0 : 1;
		return jsonRequest(methed, null, url, headers, body, listener);
	}

	/**
	 * Every Volley failure maps to code GN0000 carrying Volley's message, which can be null when
	 * the error has none.
	 */
	static GloriaError netRequestError(VolleyError error) {
		return new GloriaError("GN0000", error.getMessage(), 1);
	}

	private static GloriaError noNet() {
		return new GloriaError("GN0001", "网络异常,请检查网络", 1);
	}

}
