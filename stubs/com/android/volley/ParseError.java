/*
 * Stands in for Volley (com.android.volley), the patched fork the app was written against.
 * Written from the app's calls: only the members the app uses.
 */
package com.android.volley;

public class ParseError extends VolleyError {

	public ParseError(Throwable cause) {
		super(cause);
	}
}
