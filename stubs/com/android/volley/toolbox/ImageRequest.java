/*
 * Stands in for Volley (com.android.volley), the patched fork the app was written against.
 * Written from the app's calls: only the members the app uses.
 */
package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * GET of an image, decoded with the given config and scaled down, keeping its aspect ratio, to fit
 * maxWidth x maxHeight (0 leaves that side free).
 */
public class ImageRequest extends Request<Bitmap> {

	private final Response.Listener<Bitmap> mListener;
	private final int mMaxWidth;
	private final int mMaxHeight;
	private final Bitmap.Config mDecodeConfig;

	public ImageRequest(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
			Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
		super(Method.GET, url, errorListener);
		mListener = listener;
		mMaxWidth = maxWidth;
		mMaxHeight = maxHeight;
		mDecodeConfig = decodeConfig;
	}

	@Override
	protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = mDecodeConfig;
		Bitmap bitmap = BitmapFactory.decodeByteArray(response.data, 0, response.data.length, options);
		if (bitmap == null) {
			return Response.error(new VolleyError("Image could not be decoded: " + getUrl()));
		}
		float scale = 1f;
		if (mMaxWidth > 0 && bitmap.getWidth() > mMaxWidth) {
			scale = (float) mMaxWidth / bitmap.getWidth();
		}
		if (mMaxHeight > 0 && bitmap.getHeight() * scale > mMaxHeight) {
			scale = (float) mMaxHeight / bitmap.getHeight();
		}
		if (scale < 1f) {
			bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
					Math.max(1, (int) (bitmap.getHeight() * scale)), true);
		}
		return Response.success(bitmap, null);
	}

	@Override
	protected void deliverResponse(Bitmap response) {
		mListener.onResponse(response);
	}
}
