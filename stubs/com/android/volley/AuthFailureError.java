/*
 * Stands in for Volley (com.android.volley), the patched fork the app was written against.
 * Written from the app's calls: only the members the app uses.
 */
package com.android.volley;

/** Declared by Request.getHeaders and getBody; this stand-in never throws it. */
public class AuthFailureError extends VolleyError {

	public AuthFailureError(String message) {
		super(message);
	}
}
