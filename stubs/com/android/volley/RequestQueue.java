/*
 * Stands in for Volley (com.android.volley), the patched fork the app was written against.
 * Written from the app's calls: only the members the app uses.
 */
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.toolbox.BasicNetwork;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs each request on a small pool of dispatcher threads and delivers the result on the main
 * looper. A cancelled request delivers nothing.
 */
public class RequestQueue {

	private static final int POOL_SIZE = 4;

	private final BasicNetwork mNetwork;
	private final Handler mDelivery = new Handler(Looper.getMainLooper());
	private final Set<Request<?>> mCurrent = new HashSet<Request<?>>();
	private ExecutorService mDispatchers;

	/** The cache keeps nothing (the app never reads from it), so it is not consulted. */
	public RequestQueue(Cache cache, BasicNetwork network) {
		mNetwork = network;
	}

	public void start() {
		mDispatchers = Executors.newFixedThreadPool(POOL_SIZE, new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "volley-dispatcher");
				t.setDaemon(true);
				return t;
			}
		});
	}

	public <T> Request<T> add(final Request<T> request) {
		synchronized (mCurrent) {
			mCurrent.add(request);
		}
		mDispatchers.execute(new Runnable() {
			@Override
			public void run() {
				dispatch(request);
			}
		});
		return request;
	}

	public void cancelAll(Object tag) {
		synchronized (mCurrent) {
			for (Request<?> request : mCurrent) {
				if (tag != null && tag.equals(request.getTag())) {
					request.cancel();
				}
			}
		}
	}

	private <T> void dispatch(final Request<T> request) {
		Response<T> response;
		if (request.isCanceled()) {
			finish(request);
			return;
		}
		try {
			response = request.parseNetworkResponse(mNetwork.performRequest(request));
		} catch (VolleyError e) {
			response = Response.error(e);
		} catch (RuntimeException e) {
			response = Response.error(new VolleyError(e));
		}
		final Response<T> result = response;
		mDelivery.post(new Runnable() {
			@Override
			public void run() {
				finish(request);
				if (request.isCanceled()) {
					return;
				}
				if (result.isSuccess()) {
					request.deliverResponse(result.result);
				} else {
					request.deliverError(result.error);
				}
			}
		});
	}

	private void finish(Request<?> request) {
		synchronized (mCurrent) {
			mCurrent.remove(request);
		}
	}
}
