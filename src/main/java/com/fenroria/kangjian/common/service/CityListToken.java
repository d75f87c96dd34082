/*
 * Gson TypeToken that lets JsonObjectUtil.getBeans build a List of Dictionary for CityListRequest.
 */
package com.fenroria.kangjian.common.service;

import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.bean.dictionary.Dictionary;

import java.util.List;

final class CityListToken extends TypeToken<List<Dictionary>> {
    final CityListRequest parent;

    CityListToken(CityListRequest parent) {
        this.parent = parent;
    }
}
