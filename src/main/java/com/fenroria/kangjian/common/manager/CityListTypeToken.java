/*
 * Gson TypeToken subclass that captures the generic type List<SupportProvince> so the city JSON
 * array can be parsed into that list.
 */
package com.fenroria.kangjian.common.manager;

import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.bean.mec.SupportProvince;

import java.util.List;

/**
 * 使Json转换成对象的类型静态类.
 */
final class CityListTypeToken extends TypeToken<List<SupportProvince>> {
    final CityListCallback owner;

    CityListTypeToken(CityListCallback owner) {
        super();
        this.owner = owner;
    }
}
