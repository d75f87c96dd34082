/*
 * Handles the questionnaire fetched for a new self-check. An error parsed from the reply goes to
 * onError. Otherwise the whole reply is parsed into a QuestionBlock and stored in
 * AppCache.currentSelfCheck, and StartSelfCheck is started with the respondent's details copied
 * from the input activity. The questions travel only through the cache, never the intent. The
 * input activity then finishes, so going back skips it.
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
 * 问卷回调：缓存问卷后开始答题
 */
final class QuestionBlockCallback extends JsonTaskListener {
    final StartSelfCheckInputUserInfo activity;

    QuestionBlockCallback(StartSelfCheckInputUserInfo activity) {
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
        AppCache.currentSelfCheck = JsonObjectUtil.getBean(result.toString(), QuestionBlock.class);
        Intent intent = new Intent(activity.getContext(), StartSelfCheck.class);
        intent.putExtra("userTypeCode", activity.userTypeCode);
        intent.putExtra("name", activity.name);
        intent.putExtra("", activity.sexCode);
        intent.putExtra("age", activity.age);
        activity.startActivity(intent);
        activity.finish();
    }
}
