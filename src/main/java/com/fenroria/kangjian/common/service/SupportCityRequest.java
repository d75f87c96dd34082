/*
 * Parses the supported-city reply for SupportCityService, storing the list in the service's citys
 * field and passing it to the callback. An error passes null instead.
 */
package com.fenroria.kangjian.common.service;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.net.JsonCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class SupportCityRequest extends JsonCallback {
	final SupportCityService service;

	SupportCityRequest(
			SupportCityService service,
			ValueCallback callback) {
		this.service = service;
		this.callback = callback;
	}

	private final ValueCallback callback;

	@Override
	public final void onDataReceived(JSONObject json) {
		JSONArray array = JsonObjectUtil.getJsonArray(
				json, "data");
		// If data holds no array, citys keeps its earlier value, and that is what the callback
		// receives.
		if (array != null)
			this.service.citys = JsonObjectUtil
					.getBeans(array.toString(),
							new SupportCityListToken(this));
		if (this.callback != null)
			this.callback.accept(this.service.citys);
	}

	@Override
	public final void onError(GloriaError error) {
		if (this.callback != null)
			this.callback.accept(null);
	}
}
