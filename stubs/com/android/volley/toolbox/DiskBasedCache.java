/*
 * Stands in for Volley (com.android.volley), the patched fork the app was written against.
 * Written from the app's calls: only the members the app uses.
 */
package com.android.volley.toolbox;

import com.android.volley.Cache;

import java.io.File;

/**
 * Keeps nothing: the app never reads from the cache, so every request goes to the network.
 */
public class DiskBasedCache implements Cache {

	public DiskBasedCache(File rootDirectory) {
	}
}
