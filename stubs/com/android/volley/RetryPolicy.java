/*
 * Stands in for Volley (com.android.volley), the patched fork the app was written against.
 * Written from the app's calls: only the members the app uses.
 */
package com.android.volley;

public interface RetryPolicy {

	/** Connect and read timeout of the next attempt, in ms. */
	int getCurrentTimeout();

	/** Prepares another attempt, or throws the error when no attempt is left. */
	void retry(VolleyError error) throws VolleyError;
}
