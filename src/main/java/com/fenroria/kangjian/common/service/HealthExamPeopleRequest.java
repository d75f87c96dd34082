package com.fenroria.kangjian.common.service;

import android.content.Context;

import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.bean.user.HealthExamPeople;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.net.JsonCallback;
import com.fenroria.kangjian.common.dialog.LoadingDialog;

import java.util.List;

import org.json.JSONObject;

/**
 * Response handler for the examinee list; the flag decides whether a loading dialog is shown and
 * dismissed.
 */
final class HealthExamPeopleRequest extends JsonCallback {
    private final Context      context;
    private final ValueCallback callback;
    private final boolean      showProgress;

    HealthExamPeopleRequest(boolean paramBoolean, Context paramContext,
            ValueCallback paramValueCallback) {
        this.showProgress = paramBoolean;
        this.context = paramContext;
        this.callback = paramValueCallback;
    }

    @Override
    public final void onDataReceived(JSONObject paramJSONObject) {
        // peopleList is replaced only when dataList is present; otherwise the previous list stays.
        if (paramJSONObject.has("dataList"))
            HealthExamPeopleLoader.peopleList = JsonObjectUtil.getBeans(
                    paramJSONObject.optString("dataList"),
                    new HealthExamPeopleListToken(this));
    }

    @Override
    public final void onFailure(int paramInt, JSONObject paramJSONObject) {
        // Dismissed only when onReady showed it, keeping show and dismiss paired.
        if (this.showProgress)
            LoadingDialog.dismiss();
        // Passes the cached peopleList, which may be null or from an earlier request.
        if (this.callback != null)
            this.callback
                    .accept((List<HealthExamPeople>) HealthExamPeopleLoader.peopleList);
    }

    @Override
    public final void onReady() {
        if (this.showProgress)
            LoadingDialog.show(this.context);
    }
}
