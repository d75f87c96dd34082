/*
 * Volley request carrying an optional JSON object. A null body makes a GET; any body makes a POST
 * with the JSON sent as UTF-8 text. The response body is decoded to a string and handed to the
 * listener unparsed.
 */
package com.framework.gloria.http.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

/**
 * 业务请求：有请求体时以JSON POST，没有时GET；响应体原样以字符串交给监听器。
 */
public class HttpRequest extends Request<String> {

	private Response.Listener<String> mListener;

	private JSONObject mBody;

	private int SOCKET_TIMEOUT = 30000;

	public HttpRequest(String url, JSONObject body, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		// The method must be chosen here, in the super call, from whether a body is given.
		super((body == null) ? Method.GET : Method.POST, url, errorListener);
		mListener = listener;
		mBody = body;
		// Each attempt waits up to 30 seconds, with Volley's default retry count and backoff.
		DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
				SOCKET_TIMEOUT,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		this.setRetryPolicy(retryPolicy);
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
			// Uses the charset from the Content-Type header; Volley falls back to ISO-8859-1 when
			// none is given.
			parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		}
		// A null cache entry keeps the response out of Volley's cache.
		return Response.success(parsed, null);
	}

	@Override
	protected void deliverResponse(String response) {
		mListener.onResponse(response);
	}

	@Override
	public byte[] getBody() {
		try {
			// GET requests send no body.
			return (mBody == null) ? null : mBody.toString().getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	@Override
	public String getBodyContentType() {
		return "application/json; charset=utf-8";
	}
}
