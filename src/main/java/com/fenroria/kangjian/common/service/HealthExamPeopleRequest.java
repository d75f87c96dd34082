/*
 * Handles the people-list reply for HealthExamPeopleLoader. It stores the parsed list in that
 * class's static peopleList and, when asked, drives the loading dialog.
 */
package com.fenroria.kangjian.common.service;

import android.content.Context;

import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.bean.user.HealthExamPeople;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.net.JsonCallback;
import com.fenroria.kangjian.common.dialog.LoadingDialog;

import org.json.JSONObject;

final class HealthExamPeopleRequest extends JsonCallback {
    private final Context      context;
    private final ValueCallback callback;
    private final boolean      showProgress;

    HealthExamPeopleRequest(boolean showProgress, Context context,
            ValueCallback callback) {
        this.showProgress = showProgress;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onDataReceived(JSONObject data) {
        // Without a dataList key, peopleList is left as it was, possibly holding the list from an
        // earlier request.
        if (data.has("dataList"))
            HealthExamPeopleLoader.peopleList = JsonObjectUtil.getBeans(
                    data.optString("dataList"),
                    new HealthExamPeopleListToken(this));
    }

    @Override
    public final void onFailure(int code, JSONObject data) {
        // Dismisses only when showProgress is set, matching the show in onReady.
        if (this.showProgress)
            LoadingDialog.dismiss();
        // Passes whatever peopleList currently holds, which may be null or a list from a previous
        // request.
        if (this.callback != null)
            this.callback
                    .accept(HealthExamPeopleLoader.peopleList);
    }

    @Override
    public final void onReady() {
        if (this.showProgress)
            LoadingDialog.show(this.context);
    }
}
