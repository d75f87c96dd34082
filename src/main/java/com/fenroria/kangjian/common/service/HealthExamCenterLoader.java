/*
 * Looks up a health-exam center by id. It answers from a static in-memory cache when possible and
 * otherwise requests the center from the server.
 */
package com.fenroria.kangjian.common.service;

import android.content.Context;

import com.fenroria.kangjian.bean.mec.HealthExamCenter;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.dialog.LoadingDialog;
import com.fenroria.kangjian.common.manager.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public final class HealthExamCenterLoader {
    /**
     * Filled by HealthExamCenterRequest2 after a successful fetch, keyed by center id.
     */
    static Map<String, HealthExamCenter> centerCache = new HashMap();

    public static HealthExamCenter getHealthExamCenter(Context context,
            String centerId, ValueCallback callback) {
        HealthExamCenter center;
        // A cache hit is returned synchronously and callback is not called. A miss shows the
        // loading dialog, sends the request and returns null, and the center arrives later through
        // callback.
        if (centerCache.containsKey(centerId)) {
            center = centerCache
                    .get(centerId);
        } else {
            HashMap params = new HashMap();
            params.put("_BIZCODE", "0002");
            params.put("sysCenterId", centerId);
            LoadingDialog.show(context);
            ApiRequest.requestWithQuery("/app/system/center.json",
                    params, new HealthExamCenterRequest2(context,
                            centerId, callback));
            center = null;
        }
        return center;
    }
}
