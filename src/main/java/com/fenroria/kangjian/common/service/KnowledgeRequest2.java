/*
 * Parses the knowledge-list reply for KnowledgeLoader and hands the result to the
 * KnowledgeCallback. The base class shows and hides the progress dialog.
 */
package com.fenroria.kangjian.common.service;

import android.content.Context;

import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.common.manager.DialogTaskListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class KnowledgeRequest2 extends DialogTaskListener {
    private final KnowledgeLoader.KnowledgeCallback callback;

    KnowledgeRequest2(Context context,
            KnowledgeLoader.KnowledgeCallback callback) {
        super(context, true, true);
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object response) {
        JSONObject json = (JSONObject) response;
        super.onSuccess(json);
        // dataList is read from the top level of the response, not from a data object.
        JSONArray array = JsonObjectUtil.getJsonArray(
                json, "dataList");
        List items = null;
        if (array != null)
            items = JsonObjectUtil.getBeans(
                    array.toString(),
                    new KnowledgeListToken(this));
        // items is null when dataList is absent, and the callback receives that null.
        if (this.callback != null)
            this.callback.onLoaded(items);
    }
}
