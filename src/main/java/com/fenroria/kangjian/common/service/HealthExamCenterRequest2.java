package com.fenroria.kangjian.common.service;

import android.content.Context;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.bean.mec.HealthExamCenter;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.util.ToastUtil2;
import com.fenroria.kangjian.common.manager.DialogTaskListener;

import org.json.JSONObject;

/**
 * Fills HealthExamCenterLoader's cache for one center id and hands the parsed center to the
 * caller.
 */
final class HealthExamCenterRequest2 extends DialogTaskListener {
    private final String centerId;
    private final ValueCallback callback;

    HealthExamCenterRequest2(Context paramContext, String paramString,
            ValueCallback paramValueCallback) {
        super(paramContext, true, true);
        this.centerId = paramString;
        this.callback = paramValueCallback;
    }

    @Override
    public final void onError(GloriaError paramGloriaError) {
        // The base handling runs before the caller is told with null.
        super.onError(paramGloriaError);
        if (this.callback != null)
            this.callback.accept(null);
    }

    @Override
    public final void onSuccess(Object paramObject) {
        JSONObject localObject = (JSONObject) paramObject;
        super.onSuccess(localObject);
        // On an empty response a toast is shown; nothing is cached and the caller is told with
        // null.
        if (localObject == null) {
            ToastUtil2.show("返回数据为空");
            if (this.callback != null)
                this.callback.accept(null);
        } else {
            HealthExamCenter localHealthExamCenter = (HealthExamCenter) JsonObjectUtil
                    .getBean(localObject.toString(), HealthExamCenter.class);
            // Stored under the requested id, not any id in the response.
            HealthExamCenterLoader.centerCache.put(this.centerId,
                    localHealthExamCenter);
            if (this.callback != null)
                this.callback.accept(localHealthExamCenter);
        }
    }
}
