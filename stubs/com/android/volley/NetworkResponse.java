/*
 * Stands in for Volley (com.android.volley), the patched fork the app was written against.
 * Written from the app's calls: only the members the app uses.
 */
package com.android.volley;

import java.util.Collections;
import java.util.Map;

public class NetworkResponse {

	public final int statusCode;
	public final byte[] data;
	/** Header names are matched without regard to case. */
	public final Map<String, String> headers;

	public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
		this.statusCode = statusCode;
		this.data = data;
		this.headers = headers;
	}

	public NetworkResponse(byte[] data) {
		this(200, data, Collections.<String, String>emptyMap());
	}
}
