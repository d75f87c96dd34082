/*
 * Volley image request that decodes the response into a Bitmap bounded by maxWidth and maxHeight,
 * with a 10-second retry timeout.
 */
package com.framework.gloria.http.request;

import android.graphics.Bitmap;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

public class HttpBitmapRequest extends ImageRequest {

	private int SOCKET_TIMEOUT = 10000;

	public HttpBitmapRequest(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
							 Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
		super(url, listener, maxWidth, maxHeight, decodeConfig, errorListener);
		// Only the timeout differs from Volley's defaults; the retry count and backoff multiplier
		// are left as they are.
		DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
                SOCKET_TIMEOUT,
	            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
	            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		this.setRetryPolicy(retryPolicy);
	}

}
