/*
 * JSON object request with a 30-second retry timeout. The short constructor picks the HTTP method
 * from whether a body is given. Both constructors end up in the long one, so every instance gets
 * the same retry policy.
 */
package com.framework.gloria.http.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class HttpJsonRequest extends JsonObjectRequest {

	private int SOCKET_TIMEOUT = 30000;

	public HttpJsonRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
		DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
                SOCKET_TIMEOUT,
	            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
	            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		this.setRetryPolicy(retryPolicy);
	}

	public HttpJsonRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		// Passing a null jsonRequest sends a GET. Any non-null object, even {}, is sent as a POST
		// body.
		this((jsonRequest == null) ? Method.GET : Method.POST, url, jsonRequest, listener, errorListener);
	}

}
