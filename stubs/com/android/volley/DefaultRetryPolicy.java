/*
 * Stands in for Volley (com.android.volley), the patched fork the app was written against.
 * Written from the app's calls: only the members the app uses.
 */
package com.android.volley;

public class DefaultRetryPolicy implements RetryPolicy {

	public static final int DEFAULT_TIMEOUT_MS = 2500;
	public static final int DEFAULT_MAX_RETRIES = 1;
	public static final float DEFAULT_BACKOFF_MULT = 1f;

	private int mTimeoutMs;
	private int mRetryCount;
	private final int mMaxRetries;
	private final float mBackoffMultiplier;

	public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
		mTimeoutMs = initialTimeoutMs;
		mMaxRetries = maxNumRetries;
		mBackoffMultiplier = backoffMultiplier;
	}

	@Override
	public int getCurrentTimeout() {
		return mTimeoutMs;
	}

	@Override
	public void retry(VolleyError error) throws VolleyError {
		if (++mRetryCount > mMaxRetries) {
			throw error;
		}
		mTimeoutMs += (int) (mTimeoutMs * mBackoffMultiplier);
	}
}
