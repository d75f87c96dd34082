/*
 * Requests the knowledge articles for one type code. KnowledgeRequest2 parses the reply and passes
 * the list to the caller's KnowledgeCallback.
 */
package com.fenroria.kangjian.common.service;

import android.content.Context;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.bean.packages.KnowledgeItem;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.common.manager.ApiRequest;

import java.util.HashMap;
import java.util.List;

public final class KnowledgeLoader {
    public static void fetchKnowledge(Context context,
            String typeCode, KnowledgeCallback callback) {
        // typeCode is sent as knowledgeTypeCode, together with business code 0012.
        HashMap params = new HashMap();
        params.put("_BIZCODE", "0012");
        params.put("knowledgeTypeCode", typeCode);
        if (!StringUtil.isEmpty(null))
            params.put("sysCenterId", null);
        if (!StringUtil.isEmpty(null))
            params.put("searchKeyword",
                    DateFormatUtil.encode(null));
        ApiRequest
                .requestWithQuery(
                        "/app/system/knowledge.json",
                        params,
                        new KnowledgeRequest2(context, callback));
    }

    /**
     * onLoaded receives the parsed items, or null when the reply has no dataList array.
     */
    public static abstract interface KnowledgeCallback {
        public abstract void onLoaded(List<KnowledgeItem> items);
    }
}
