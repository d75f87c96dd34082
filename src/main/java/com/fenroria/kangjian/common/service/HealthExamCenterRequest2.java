/*
 * Completes the center request from HealthExamCenterLoader. The whole JSON response is parsed into
 * a HealthExamCenter, cached under its center id and handed to the callback, while the base class
 * is told to show and hide the progress dialog.
 */
package com.fenroria.kangjian.common.service;

import android.content.Context;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.bean.mec.HealthExamCenter;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.util.ToastUtil2;
import com.fenroria.kangjian.common.manager.DialogTaskListener;

import org.json.JSONObject;

final class HealthExamCenterRequest2 extends DialogTaskListener {
    private final String centerId;
    private final ValueCallback callback;

    HealthExamCenterRequest2(Context context, String centerId,
            ValueCallback callback) {
        super(context, true, true);
        this.centerId = centerId;
        this.callback = callback;
    }

    @Override
    public final void onError(GloriaError error) {
        // Nothing is cached on error, so the next lookup of this id sends a new request.
        super.onError(error);
        if (this.callback != null)
            this.callback.accept(null);
    }

    @Override
    public final void onSuccess(Object response) {
        JSONObject json = (JSONObject) response;
        super.onSuccess(json);
        // On an empty response a toast is shown; nothing is cached and the caller is told with
        // null.
        if (json == null) {
            ToastUtil2.show("返回数据为空");
            if (this.callback != null)
                this.callback.accept(null);
        } else {
            // The complete response object, not a nested data field, is mapped onto the bean.
            HealthExamCenter center = JsonObjectUtil
                    .getBean(json.toString(), HealthExamCenter.class);
            // Caching comes before the callback, so a lookup made from inside the callback already
            // hits the cache.
            HealthExamCenterLoader.centerCache.put(this.centerId,
                    center);
            if (this.callback != null)
                this.callback.accept(center);
        }
    }
}
