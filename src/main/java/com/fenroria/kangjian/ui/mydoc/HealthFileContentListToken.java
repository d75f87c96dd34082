/*
 * Gson type token for List<HealthFileTypeContent>, which lets the list callback parse a JSON array
 * into typed content entries.
 */
package com.fenroria.kangjian.ui.mydoc;

import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.bean.mydoc.HealthFileTypeContent;

import java.util.List;

/**
 * @ClsassName: HealthFileContentListToken
 * @Description: 体检项目列表Token
 */
final class HealthFileContentListToken extends TypeToken<List<HealthFileTypeContent>> {

	HealthFileContentListToken(UnusualListCallback callback) {
		this.owner = callback;
	}

	final UnusualListCallback owner;
}
