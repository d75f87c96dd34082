/*
 * Requests the current user's health-exam people list using the session token and client id.
 * HealthExamPeopleRequest handles the reply.
 */
package com.fenroria.kangjian.common.service;

import android.content.Context;

import com.fenroria.kangjian.bean.user.HealthExamPeople;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.net.ApiClient;
import com.fenroria.kangjian.common.manager.UserManager;

import java.util.HashMap;
import java.util.List;

public final class HealthExamPeopleLoader {
    /**
     * Written by HealthExamPeopleRequest when a reply contains dataList, and it keeps its last
     * value between requests.
     */
    static List<HealthExamPeople> peopleList = null;

    public static List<HealthExamPeople> fetchHealthExamPeople(
            Context context, ValueCallback callback,
            boolean showProgress) {
        HashMap params = new HashMap();
        params.put("_TOKEN", UserManager.getToken());
        params.put("clientId", UserManager.getClientId());
        params.put("_BIZCODE", "0008");
        ApiClient.request("/app/system/user.json", params,
                new HealthExamPeopleRequest(showProgress, context,
                        callback));
        // The list is not available synchronously; callers get it through callback or peopleList.
        return null;
    }
}
