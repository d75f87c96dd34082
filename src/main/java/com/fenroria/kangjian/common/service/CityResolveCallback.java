package com.fenroria.kangjian.common.service;

import com.fenroria.kangjian.bean.SelectCityInfo;
import com.fenroria.kangjian.callback.ValueCallback;

import java.util.List;

/**
 * Turns a loaded city list into a SelectCityInfo for the given province and city name.
 */
final class CityResolveCallback implements ValueCallback {
    final NationwideCityService service;

    CityResolveCallback(NationwideCityService paramNationwideCityService,
            String paramString1, String paramString2,
            ValueCallback paramValueCallback) {
        this.service = paramNationwideCityService;
        this.province = paramString1;
        this.cityName = paramString2;
        this.callback = paramValueCallback;
    }

    private final String province;
    private final String cityName;
    private final ValueCallback callback;

    @Override
    public final void accept(Object paramObject) {
        SelectCityInfo localSelectCityInfo;
        // A null list passes null on unchanged instead of resolving.
        if (paramObject != null)
            localSelectCityInfo = this.service.getNationwideCity(
                    this.province, (List) paramObject,
                    this.cityName);
        else
            localSelectCityInfo = null;
        // The callback may receive null, either from a failed load or from getNationwideCity.
        if (this.callback != null)
            this.callback.accept(localSelectCityInfo);
    }
}
