package com.fenroria.kangjian.common.service;

import android.content.Context;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.bean.dictionary.Dictionary;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.manager.DialogTaskListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Completes a dictionary load started by AppUpdateHelper and answers every queued callback.
 */
final class DictionaryLoader extends DialogTaskListener {
    DictionaryLoader(Context paramContext, boolean paramBoolean1,
            boolean paramBoolean2) {
        super(paramContext, paramBoolean1, paramBoolean2);
    }

    @Override
    public final void onError(GloriaError error) {
        // Every waiting caller receives null, and the flag is reset so the next call sends a fresh
        // request.
        Iterator localIterator = AppUpdateHelper.pendingCallbacks.iterator();
        while (localIterator.hasNext())
            ((ValueCallback) localIterator.next()).accept(null);
        AppUpdateHelper.pendingCallbacks.clear();
        AppUpdateHelper.dictionaryLoading = false;
    }

    @Override
    public final void onSuccess(Object paramObject) {
        JSONObject localJSONObject1 = (JSONObject) paramObject;
        super.onSuccess(localJSONObject1);
        if ((localJSONObject1 != null) && (localJSONObject1.has("data"))) {
            JSONArray localJSONArray = JsonObjectUtil.getJsonArray(
                    localJSONObject1.optJSONObject("data"),
                    "VERSION_INT_ANDROID");
            if (localJSONArray != null) {
                // When data or the array is absent, dictionaries and dictionaryMap keep whatever
                // an earlier load left, possibly null.
                AppUpdateHelper.dictionaries = (List) JsonObjectUtil
                        .getBeans(localJSONArray.toString(),
                                new DictionaryListToken(this));
                if (AppUpdateHelper.dictionaries != null) {
                    AppUpdateHelper.dictionaryMap = new HashMap();
                    Iterator localIterator = AppUpdateHelper.dictionaries.iterator();
                    while (localIterator.hasNext()) {
                        Dictionary localDictionary = (Dictionary) localIterator
                                .next();
                        // Keyed by entry name; a later entry with the same name replaces an
                        // earlier one.
                        AppUpdateHelper.dictionaryMap.put(localDictionary.getName(),
                                localDictionary);
                    }
                }
            }
        }
        // Callbacks run even when parsing found nothing, receiving the possibly stale or null
        // list.
        Iterator localIterator = AppUpdateHelper.pendingCallbacks.iterator();
        while (localIterator.hasNext())
            ((ValueCallback) localIterator.next())
                    .accept(AppUpdateHelper.dictionaries);
        AppUpdateHelper.pendingCallbacks.clear();
        AppUpdateHelper.dictionaryLoading = false;
    }
}
