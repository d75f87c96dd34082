/*
 * Keeps values in a JSONObject created on the first put. getString returns null before then, and
 * afterwards returns an empty string for a missing key.
 */
package com.framework.gloria.store;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonStore implements BaseStore {

	protected JSONObject jsonObject;

	public String getString(String key) {
		if (jsonObject != null) {
			return jsonObject.optString(key);
		}
		return null;
	}

	public boolean put(String key, Object value) {
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		boolean result = false;
		try {
			jsonObject.put(key, value);
			result = true;
		} catch (JSONException e) {
		}
		return result;
	}

}
