/*
 * Gson TypeToken that lets JsonObjectUtil.getBeans build a List of SupportCity for
 * SupportCityRequest.
 */
package com.fenroria.kangjian.common.service;

import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.bean.SupportCity;

import java.util.List;

final class SupportCityListToken extends TypeToken<List<SupportCity>> {
	final SupportCityRequest parent;

	SupportCityListToken(
			SupportCityRequest parent) {
		this.parent = parent;
	}
}
