/*
 * Turns a loaded city list into one SelectCityInfo and forwards it to the wrapped callback. It
 * does this by asking NationwideCityService.getNationwideCity to match the stored province and
 * city name.
 */
package com.fenroria.kangjian.common.service;

import com.fenroria.kangjian.bean.SelectCityInfo;
import com.fenroria.kangjian.callback.ValueCallback;

import java.util.List;

final class CityResolveCallback implements ValueCallback {
    final NationwideCityService service;

    CityResolveCallback(NationwideCityService service,
            String province, String cityName,
            ValueCallback callback) {
        this.service = service;
        this.province = province;
        this.cityName = cityName;
        this.callback = callback;
    }

    private final String province;
    private final String cityName;
    private final ValueCallback callback;

    @Override
    public final void accept(Object cities) {
        SelectCityInfo cityInfo;
        // A null list, which the request classes send on failure, skips the lookup and forwards
        // null.
        if (cities != null)
            cityInfo = this.service.getNationwideCity(
                    this.province, (List) cities,
                    this.cityName);
        else
            cityInfo = null;
        if (this.callback != null)
            this.callback.accept(cityInfo);
    }
}
