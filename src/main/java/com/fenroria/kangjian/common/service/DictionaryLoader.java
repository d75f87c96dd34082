/*
 * Finishes the dictionary request started by AppUpdateHelper.loadDictionaries, writing into that
 * class's static state. On success it parses the VERSION_INT_ANDROID array into dictionaries,
 * indexes it by name in dictionaryMap, then answers every queued callback. On error it answers
 * them with null. Both paths clear the queue and reset dictionaryLoading so a later call can send
 * a new request.
 */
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

final class DictionaryLoader extends DialogTaskListener {
    DictionaryLoader(Context context, boolean show,
            boolean hide) {
        super(context, show, hide);
    }

    @Override
    public final void onError(GloriaError error) {
        // Every waiting callback gets null, and the queue is then emptied so none is answered
        // twice.
        Iterator iterator = AppUpdateHelper.pendingCallbacks.iterator();
        while (iterator.hasNext())
            ((ValueCallback) iterator.next()).accept(null);
        AppUpdateHelper.pendingCallbacks.clear();
        AppUpdateHelper.dictionaryLoading = false;
    }

    @Override
    public final void onSuccess(Object response) {
        JSONObject json = (JSONObject) response;
        super.onSuccess(json);
        if ((json != null) && (json.has("data"))) {
            JSONArray array = JsonObjectUtil.getJsonArray(
                    json.optJSONObject("data"),
                    "VERSION_INT_ANDROID");
            if (array != null) {
                AppUpdateHelper.dictionaries = JsonObjectUtil
                        .getBeans(array.toString(),
                                new DictionaryListToken(this));
                if (AppUpdateHelper.dictionaries != null) {
                    // A fresh map replaces the old one. If two entries share a name, the later one
                    // in the array wins.
                    AppUpdateHelper.dictionaryMap = new HashMap();
                    Iterator iterator = AppUpdateHelper.dictionaries.iterator();
                    while (iterator.hasNext()) {
                        Dictionary dictionary = (Dictionary) iterator
                                .next();
                        AppUpdateHelper.dictionaryMap.put(dictionary.getName(),
                                dictionary);
                    }
                }
            }
        }
        // If the response lacked data or the array, dictionaries keeps its earlier value (null
        // before any success), and that is what the callbacks receive.
        Iterator iterator = AppUpdateHelper.pendingCallbacks.iterator();
        while (iterator.hasNext())
            ((ValueCallback) iterator.next())
                    .accept(AppUpdateHelper.dictionaries);
        AppUpdateHelper.pendingCallbacks.clear();
        // Reset last, after all callbacks have run.
        AppUpdateHelper.dictionaryLoading = false;
    }
}
