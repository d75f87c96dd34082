/*
 * Stands in for Volley (com.android.volley), the patched fork the app was written against.
 * Written from the app's calls: only the members the app uses.
 */
package com.android.volley;

/**
 * Response cache. The app never reads from it, so nothing is kept (see DiskBasedCache).
 */
public interface Cache {

	class Entry {
	}
}
