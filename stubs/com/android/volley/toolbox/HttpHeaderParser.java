/*
 * Stands in for Volley (com.android.volley), the patched fork the app was written against.
 * Written from the app's calls: only the members the app uses.
 */
package com.android.volley.toolbox;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

public class HttpHeaderParser {

	/** The charset named by Content-Type, else ISO-8859-1 (the HTTP default). */
	public static String parseCharset(Map<String, String> headers) {
		String contentType = headers.get("Content-Type");
		if (contentType != null) {
			for (String param : contentType.split(";")) {
				String[] pair = param.trim().split("=", 2);
				if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
					return pair[1];
				}
			}
		}
		return "ISO-8859-1";
	}

	/**
	 * The cache entry the headers allow: null for no-cache or no-store; it expires after
	 * Cache-Control's max-age, else after Expires less Date.
	 */
	public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
		Map<String, String> headers = response.headers;
		long now = System.currentTimeMillis(), serverDate = date(headers.get("Date")), expires = date(headers.get("Expires"));
		long softExpire = serverDate > 0 && expires >= serverDate ? now + expires - serverDate : 0;
		String cacheControl = headers.get("Cache-Control");
		if (cacheControl != null) {
			softExpire = now;
			for (String token : cacheControl.split(",")) {
				token = token.trim();
				if (token.equals("no-cache") || token.equals("no-store")) return null;
				if (token.matches("max-age=\\d+")) softExpire = now + Long.parseLong(token.substring(8)) * 1000;
			}
		}
		Cache.Entry entry = new Cache.Entry();
		entry.data = response.data;
		entry.etag = headers.get("ETag");
		entry.serverDate = serverDate;
		entry.softTtl = entry.ttl = softExpire;
		entry.responseHeaders = headers;
		return entry;
	}

	private static long date(String value) {
		try {
			return value == null ? 0 : ZonedDateTime.parse(value, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli();
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
