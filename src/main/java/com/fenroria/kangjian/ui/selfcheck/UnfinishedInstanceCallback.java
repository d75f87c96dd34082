/*
 * Handles the reply that loads an unfinished self-check. Error payloads go to onError. Otherwise
 * the answer sheet is parsed into a QuestionBlock and stored in AppCache.questionnaireInstance,
 * and ContinueSelfCheck is started with the saved instance id.
 */
package com.fenroria.kangjian.ui.selfcheck;

import android.content.Intent;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.bean.selfcheck.QuestionBlock;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.common.manager.JsonTaskListener;

import org.json.JSONObject;

/**
 * 上次未完成的答卷回调：继续自查
 */
final class UnfinishedInstanceCallback extends JsonTaskListener {
    final CheckModelDetail activity;

    UnfinishedInstanceCallback(CheckModelDetail activity) {
        this.activity = activity;
    }

    @Override
    public final void onJsonSuccess(JSONObject result) {
        super.onJsonSuccess(result);
        GloriaError error = parseError(result);
        if (error != null) {
            onError(error);
            return;
        }
        // Set before startActivity, because the intent carries only the instance id and not the
        // sheet itself.
        AppCache.questionnaireInstance = JsonObjectUtil.getBean(result.toString(), QuestionBlock.class);
        Intent intent = new Intent(activity.getContext(), ContinueSelfCheck.class);
        intent.putExtra("instanceId", activity.lastSaveInstanceId);
        activity.startActivity(intent);
    }
}
