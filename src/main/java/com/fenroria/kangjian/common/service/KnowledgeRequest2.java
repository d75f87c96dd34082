package com.fenroria.kangjian.common.service;

import android.content.Context;

import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.common.manager.DialogTaskListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class KnowledgeRequest2 extends DialogTaskListener {
    private final KnowledgeLoader.KnowledgeCallback callback;

    KnowledgeRequest2(Context paramContext,
            KnowledgeLoader.KnowledgeCallback paramKnowledgeCallback) {
        super(paramContext, true, true);
        this.callback = paramKnowledgeCallback;
    }

    /**
     * The callback is called even when dataList is absent, then with null.
     */
    @Override
    public final void onSuccess(Object paramObject) {
        JSONObject localObject = (JSONObject) paramObject;
        super.onSuccess(localObject);
        JSONArray localJSONArray = JsonObjectUtil.getJsonArray(
                localObject, "dataList");
        // Stays null unless dataList is present, so callers must handle null as well as an empty
        // list.
        List localList = null;
        if (localJSONArray != null)
            localList = (List) JsonObjectUtil.getBeans(
                    localJSONArray.toString(),
                    new KnowledgeListToken(this));
        if (this.callback != null)
            this.callback.onLoaded(localList);
    }
}
