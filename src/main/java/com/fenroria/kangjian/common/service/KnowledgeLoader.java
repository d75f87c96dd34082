package com.fenroria.kangjian.common.service;

import android.content.Context;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.bean.packages.KnowledgeItem;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.common.manager.ApiRequest;

import java.util.HashMap;
import java.util.List;

public final class KnowledgeLoader {
    /**
     * Requests knowledge items of the given type code; results reach the callback through
     * KnowledgeRequest2.
     */
    public static void fetchKnowledge(Context paramContext,
            String paramString, KnowledgeCallback paramKnowledgeCallback) {
        HashMap localHashMap = new HashMap();
        localHashMap.put("_BIZCODE", "0012");
        localHashMap.put("knowledgeTypeCode", paramString);
        if (!StringUtil.isEmpty(null))
            localHashMap.put("sysCenterId", null);
        if (!StringUtil.isEmpty(null))
            localHashMap.put("searchKeyword",
                    DateFormatUtil.encode(null));
        ApiRequest
                .requestWithQuery(
                        "/app/system/knowledge.json",
                        localHashMap,
                        new KnowledgeRequest2(paramContext, paramKnowledgeCallback));
    }

    /**
     * Receives the parsed list, or null when the response held no dataList.
     */
    public static abstract interface KnowledgeCallback {
        public abstract void onLoaded(List<KnowledgeItem> paramList);
    }
}
