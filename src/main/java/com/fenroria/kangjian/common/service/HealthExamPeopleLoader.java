package com.fenroria.kangjian.common.service;

import android.content.Context;

import com.fenroria.kangjian.bean.user.HealthExamPeople;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.net.ApiClient;
import com.fenroria.kangjian.common.manager.UserManager;

import java.util.HashMap;
import java.util.List;

public final class HealthExamPeopleLoader {
    static List<HealthExamPeople> peopleList = null;

    /**
     * Always returns null; the result is stored in peopleList by HealthExamPeopleRequest. The
     * request carries the user token and client id.
     */
    public static List<HealthExamPeople> fetchHealthExamPeople(
            Context paramContext, ValueCallback paramValueCallback,
            boolean paramBoolean) {
        HashMap localHashMap = new HashMap();
        localHashMap.put("_TOKEN", UserManager.getToken());
        localHashMap.put("clientId", UserManager.getClientId());
        localHashMap.put("_BIZCODE", "0008");
        ApiClient.request("/app/system/user.json", localHashMap,
                new HealthExamPeopleRequest(paramBoolean, paramContext,
                        paramValueCallback));
        return null;
    }
}
