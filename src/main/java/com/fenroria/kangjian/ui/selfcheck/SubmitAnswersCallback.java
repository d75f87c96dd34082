/*
 * Finishes the answering activity once the answers are saved. Unless the submit was a back-out, it
 * first opens the result page for the returned instance id, with showLoad set. Whether it was a
 * back-out is read from the activity's flag when the callback is built, so later changes to that
 * flag have no effect. Errors go to onError and the activity stays open.
 */
package com.fenroria.kangjian.ui.selfcheck;

import android.app.Activity;
import android.content.Intent;

import com.framework.gloria.exception.GloriaError;
import com.fenroria.kangjian.common.manager.JsonTaskListener;

import org.json.JSONObject;

/**
 * 提交答卷后的回调：返回时只保存并退出，否则进入结果页分析
 */
final class SubmitAnswersCallback extends JsonTaskListener {
    final Activity activity;
    final boolean back;

    SubmitAnswersCallback(StartSelfCheck activity) {
        this.activity = activity;
        this.back = activity.backFlag == 1;
    }

    SubmitAnswersCallback(ContinueSelfCheck activity) {
        this.activity = activity;
        this.back = activity.submitting == 1;
    }

    @Override
    public final void onJsonSuccess(JSONObject result) {
        super.onJsonSuccess(result);
        GloriaError error = parseError(result);
        if (error != null) {
            onError(error);
            return;
        }
        if (!back) {
            Intent intent = new Intent(activity, SelfCheckResultPage.class);
            intent.putExtra("questionnaireId", result.optString("id"));
            intent.putExtra("showLoad", true);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
