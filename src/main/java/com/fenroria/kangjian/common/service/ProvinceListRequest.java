/*
 * Finishes a province-list request for NationwideCityService, storing the parsed provinces in the
 * service and passing them to the callback. Both outcomes reset the service's loading flag so
 * another request can start.
 */
package com.fenroria.kangjian.common.service;

import android.content.Context;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.manager.DialogTaskListener;

import org.json.JSONArray;
import org.json.JSONObject;

final class ProvinceListRequest extends DialogTaskListener {
    final NationwideCityService service;

    ProvinceListRequest(NationwideCityService service,
            Context context, boolean show, boolean hide,
            ValueCallback callback) {
        super(context, show, hide);
        this.service = service;
        this.callback = callback;
    }

    private final ValueCallback callback;

    @Override
    public final void onError(GloriaError error) {
        super.onError(error);
        if (this.callback != null)
            this.callback.accept(null);
        // Reset after the callback runs, so the callback still sees loading as true.
        this.service.loading = false;
    }

    @Override
    public final void onSuccess(Object response) {
        JSONObject json = (JSONObject) response;
        super.onSuccess(json);
        JSONArray array = JsonObjectUtil.getJsonArray(
                json, "dataList");
        // Without a dataList array, the service keeps its earlier provinces value and passes that
        // on.
        if (array != null)
            this.service.provinces = JsonObjectUtil.getBeans(
                    array.toString(),
                    new ProvinceListToken(this));
        if (this.callback != null)
            this.callback.accept(this.service.provinces);
        this.service.loading = false;
    }
}
