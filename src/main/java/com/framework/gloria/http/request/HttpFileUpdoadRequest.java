/*
 * Volley POST request that delivers the raw response body as a String. Caching is turned off, and
 * the retry timeout is set to 30 seconds. The body is decoded with the charset from the response
 * headers, and the resulting text goes to the listener. getBody returns whatever the base Request
 * builds, so the params argument does not reach the wire.
 */
package com.framework.gloria.http.request;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class HttpFileUpdoadRequest extends Request<String> {

	private Response.Listener<String> mListener;
	
	private int SOCKET_TIMEOUT = 30000;
	private String MULTIPART_FORM_DATA = "multipart/form-data";
	
	public HttpFileUpdoadRequest(String url, JSONObject params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(Method.POST, url, errorListener);
		mListener = listener;
		// Disabling the cache keeps every upload going to the network instead of being answered
		// from a stored entry.
		setShouldCache(false);
		DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
                SOCKET_TIMEOUT,
	            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
	            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		this.setRetryPolicy(retryPolicy);
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
        try 
        {
            // parseCharset reads the charset from the Content-Type header, so a body sent as UTF-8
            // is decoded as UTF-8 and does not become mojibake.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) 
        {
            // A charset name the JVM does not recognise produces a ParseError, which goes to the
            // error listener instead of onResponse.
            return Response.error(new ParseError(e));
        }
        // The cache headers are attached for Volley's bookkeeping, even though this request never
        // stores them.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(String response) {
		// Volley calls this on its delivery thread only after parseNetworkResponse has succeeded.
		mListener.onResponse(response);
	}
	
	@Override
	public byte[] getBody() throws AuthFailureError {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();	
        
        return super.getBody();
	}
}
