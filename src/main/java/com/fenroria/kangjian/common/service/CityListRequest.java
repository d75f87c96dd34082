/*
 * Handles the reply to a city-list request for one cityKey, parsing the array stored under that
 * key in the response's data object into Dictionary beans. The list is cached in the owning
 * NationwideCityService's cityMap and passed to the callback; failures pass null.
 */
package com.fenroria.kangjian.common.service;

import android.content.Context;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.bean.dictionary.Dictionary;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.manager.DialogTaskListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class CityListRequest extends DialogTaskListener {
    final NationwideCityService service;

    CityListRequest(NationwideCityService service,
            Context context, boolean show, boolean hide,
            String cityKey, ValueCallback callback) {
        super(context, show, hide);
        this.service = service;
        this.cityKey = cityKey;
        this.callback = callback;
    }

    private final String cityKey;
    private final ValueCallback callback;

    @Override
    public final void onError(GloriaError error) {
        // The base class handles the error first. The callback then receives null so the caller
        // can go on without a list.
        super.onError(error);
        if (this.callback != null)
            this.callback.accept(null);
    }

    @Override
    public final void onSuccess(Object response) {
        JSONObject json = (JSONObject) response;
        super.onSuccess(json);
        Object cities = null;
        JSONObject data = json.optJSONObject("data");
        if (data != null) {
            JSONArray array = JsonObjectUtil.getJsonArray(
                    data, this.cityKey);
            if (array != null) {
                cities = (List) JsonObjectUtil.getBeans(
                        array.toString(),
                        new CityListToken(this));
                // A list already cached for this key is not replaced, but the callback still
                // receives the freshly parsed one.
                if (!this.service.cityMap.containsKey(this.cityKey))
                    this.service.cityMap.put(this.cityKey,
                            (List<Dictionary>) cities);
            }
        }
        // cities stays null when data or the key's array is missing, so the callback gets null in
        // those cases too.
        if (this.callback != null)
            this.callback.accept(cities);
    }
}
