/*
 * Receives a city list, stores the city that NationwideCityService.findCity picks from it as the
 * service's currentCity, and forwards that city.
 */
package com.fenroria.kangjian.common.service;

import com.fenroria.kangjian.callback.ValueCallback;

import java.util.List;

final class CurrentCityCallback implements ValueCallback {
    final NationwideCityService    service;

    CurrentCityCallback(
            NationwideCityService service,
            ValueCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    private final ValueCallback callback;

    @Override
    public final void accept(Object cities) {
        // A null list leaves currentCity untouched and calls nothing. A list with no match sets
        // currentCity to null and also does not call the callback.
        if (cities != null) {
            this.service.currentCity = this.service
                    .findCity((List) cities);
            if ((this.service.currentCity != null) && (this.callback != null))
                this.callback.accept(this.service.currentCity);
        }
    }
}
