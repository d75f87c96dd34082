/*
 * Stands in for Volley (com.android.volley), the patched fork the app was written against.
 * Written from the app's calls: only the members the app uses.
 */
package com.android.volley;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import org.apache.http.HttpResponse;

public abstract class Request<T> {

	public interface Method {
		int GET = 0;
		int POST = 1;
		int PUT = 2;
		int DELETE = 3;
	}

	private final int mMethod;
	private final String mUrl;
	private final Response.ErrorListener mErrorListener;
	private Object mTag;
	private volatile boolean mCanceled;
	private RetryPolicy mRetryPolicy = new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
			DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

	public Request(int method, String url, Response.ErrorListener listener) {
		mMethod = method;
		mUrl = url;
		mErrorListener = listener;
	}

	public int getMethod() {
		return mMethod;
	}

	public String getUrl() {
		return mUrl;
	}

	public void setTag(Object tag) {
		mTag = tag;
	}

	public Object getTag() {
		return mTag;
	}

	public void cancel() {
		mCanceled = true;
	}

	public boolean isCanceled() {
		return mCanceled;
	}

	/** The cache stores nothing, so every request goes to the network either way. */
	public void setShouldCache(boolean shouldCache) {
	}

	/** The cache stores nothing, so there is no entry to set. */
	public void setCacheEntry(Cache.Entry entry) {
	}

	public void setRetryPolicy(RetryPolicy retryPolicy) {
		mRetryPolicy = retryPolicy;
	}

	public RetryPolicy getRetryPolicy() {
		return mRetryPolicy;
	}

	public Map<String, String> getHeaders() throws AuthFailureError {
		return Collections.emptyMap();
	}

	/** Request body, or null for none. */
	public byte[] getBody() throws AuthFailureError {
		return null;
	}

	public String getBodyContentType() {
		return null;
	}

	/**
	 * Fork hook: a response made locally. When not null the network is not used.
	 */
	public NetworkResponse localFile() {
		return null;
	}

	/**
	 * Fork hook: the request may read the body itself (e.g. stream it to a file) and return true;
	 * the network then hands an empty response to parseNetworkResponse.
	 */
	public boolean handleResponse(HttpResponse httpResponse) throws IOException {
		return false;
	}

	protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

	protected abstract void deliverResponse(T response);

	public void deliverError(VolleyError error) {
		if (mErrorListener != null) {
			mErrorListener.onErrorResponse(error);
		}
	}
}
