/*
 * Stands in for Volley (com.android.volley), the patched fork the app was written against.
 * Written from the app's calls: only the members the app uses.
 */
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class BasicNetwork {

	private final HurlStack mHttpStack;

	public BasicNetwork(HurlStack httpStack) {
		mHttpStack = httpStack;
	}

	/**
	 * The request's local file when it has one; else the HTTP answer. A request whose
	 * handleResponse took the body gets an empty response. Status >= 400 is an error carrying the
	 * answer; a timeout is retried as the request's RetryPolicy allows.
	 */
	public NetworkResponse performRequest(Request<?> request) throws VolleyError {
		NetworkResponse local = request.localFile();
		if (local != null) {
			return local;
		}
		RetryPolicy retryPolicy = request.getRetryPolicy();
		while (true) {
			try {
				HttpResponse httpResponse = mHttpStack.performRequest(request, retryPolicy.getCurrentTimeout());
				int status = httpResponse.getStatusLine().getStatusCode();
				Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
				for (Header header : httpResponse.getAllHeaders()) {
					headers.put(header.getName(), header.getValue());
				}
				if (status < 400 && request.handleResponse(httpResponse)) {
					return new NetworkResponse(status, new byte[0], headers);
				}
				NetworkResponse response = new NetworkResponse(status, EntityUtils.toByteArray(httpResponse.getEntity()), headers);
				if (status >= 400) {
					throw new VolleyError(response);
				}
				return response;
			} catch (SocketTimeoutException e) {
				retryPolicy.retry(new VolleyError(e));
			} catch (IOException e) {
				throw new VolleyError(e);
			}
		}
	}
}
