/*
 * Volley POST whose body and Content-Type both come from one MultipartEntity, so the boundary in
 * the header matches the body. The response text goes to the listener as it came.
 */
package com.framework.gloria.http.request.fileupload;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

/**
 * 文件上传：以 multipart/form-data POST，响应体原样以字符串交给监听器。
 */
public class MultipartRequest extends Request<String> {

	private Response.Listener<String> mListener;

	/**
	 * Starts empty; a filled entity must be set before the request is queued, since getBody reads
	 * it at send time.
	 */
	private MultipartEntity mMultiPartEntity = new MultipartEntity();

	private int SOCKET_TIMEOUT = 30000;

	public MultipartRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(Method.POST, url, errorListener);
		mListener = listener;
		DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
				SOCKET_TIMEOUT,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		// Up to 30 seconds per attempt, with Volley's default retry count and backoff.
		this.setRetryPolicy(retryPolicy);
	}

	public void setmMultiPartEntity(MultipartEntity entity) {
		mMultiPartEntity = entity;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
			// Decodes with the response header's charset, or Volley's ISO-8859-1 fallback.
			parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		}
		// A null cache entry keeps upload responses out of Volley's cache.
		return Response.success(parsed, null);
	}

	@Override
	protected void deliverResponse(String response) {
		mListener.onResponse(response);
	}

	@Override
	public byte[] getBody() {
		// Rebuilt from the entity on each call, so a retry sends the same bytes.
		return mMultiPartEntity.getBody();
	}

	@Override
	public String getBodyContentType() {
		return mMultiPartEntity.getContentType();
	}
}
