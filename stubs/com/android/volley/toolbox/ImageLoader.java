/*
 * Stands in for Volley (com.android.volley), the patched fork the app was written against.
 * Written from the app's calls: only the members the app uses.
 */
package com.android.volley.toolbox;

import android.graphics.Bitmap;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads images through the queue, answering from the ImageCache first. Requests for the same URL
 * share one network request. Call from the main thread; answers come on it.
 */
public abstract class ImageLoader {

	public interface ImageCache {
		Bitmap getBitmap(String url);

		void putBitmap(String url, Bitmap bitmap);
	}

	public interface ImageListener {
		void onResponse(ImageContainer response, boolean isImmediate);

		void onErrorResponse(VolleyError error);
	}

	public class ImageContainer {
		private Bitmap mBitmap;
		private final String mCacheKey;
		private final ImageListener mListener;

		ImageContainer(Bitmap bitmap, String cacheKey, ImageListener listener) {
			mBitmap = bitmap;
			mCacheKey = cacheKey;
			mListener = listener;
		}

		public Bitmap getBitmap() {
			return mBitmap;
		}

		/** This container gets no answer; the request is cancelled when no one else waits for it. */
		public void cancelRequest() {
			List<ImageContainer> waiting = mWaiting.get(mCacheKey);
			if (waiting != null && waiting.remove(this) && waiting.isEmpty()) {
				mWaiting.remove(mCacheKey);
				mRequests.remove(mCacheKey).cancel();
			}
		}
	}

	private final RequestQueue mRequestQueue;
	private final ImageCache mCache;
	private final Map<String, List<ImageContainer>> mWaiting = new HashMap<String, List<ImageContainer>>();
	private final Map<String, Request<Bitmap>> mRequests = new HashMap<String, Request<Bitmap>>();

	public ImageLoader(RequestQueue queue, ImageCache imageCache) {
		mRequestQueue = queue;
		mCache = imageCache;
	}

	public ImageContainer get(String requestUrl, ImageListener listener) {
		String cacheKey = requestUrl;
		Bitmap cached = mCache.getBitmap(cacheKey);
		ImageContainer container = new ImageContainer(cached, cacheKey, listener);
		if (cached != null) {
			listener.onResponse(container, true);
			return container;
		}
		List<ImageContainer> waiting = mWaiting.get(cacheKey);
		if (waiting == null) {
			waiting = new ArrayList<ImageContainer>();
			mWaiting.put(cacheKey, waiting);
			Request<Bitmap> request = makeImageRequest(requestUrl, 0, 0, cacheKey);
			mRequests.put(cacheKey, request);
			mRequestQueue.add(request);
		}
		waiting.add(container);
		return container;
	}

	protected abstract Request<Bitmap> makeImageRequest(String requestUrl, int maxWidth, int maxHeight, String cacheKey);

	protected void onGetImageSuccess(String cacheKey, Bitmap response) {
		mCache.putBitmap(cacheKey, response);
		mRequests.remove(cacheKey);
		List<ImageContainer> waiting = mWaiting.remove(cacheKey);
		if (waiting != null) {
			for (ImageContainer container : waiting) {
				container.mBitmap = response;
				container.mListener.onResponse(container, false);
			}
		}
	}

	protected void onGetImageError(String cacheKey, VolleyError error) {
		mRequests.remove(cacheKey);
		List<ImageContainer> waiting = mWaiting.remove(cacheKey);
		if (waiting != null) {
			for (ImageContainer container : waiting) {
				container.mListener.onErrorResponse(error);
			}
		}
	}
}
