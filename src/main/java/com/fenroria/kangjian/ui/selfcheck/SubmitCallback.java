/*
 * Handles the reply to a self-check submission. An error payload found by parseError goes to
 * onError and stops there. Otherwise the JSON becomes a SelfCheckResult kept on the page, and a
 * SelfCheckResultFragment built with that result and the questionnaire id replaces the result
 * frame.
 */
package com.fenroria.kangjian.ui.selfcheck;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.selfcheck.SelfCheckResult;
import com.fenroria.kangjian.common.manager.JsonTaskListener;
import com.fenroria.kangjian.fragment.selfcheck.SelfCheckResultFragment;
import com.fenroria.kangjian.ui.base.BaseFragment;

import org.json.JSONObject;

/**
 * 自查结果回调：在结果页显示结果
 */
final class SubmitCallback extends JsonTaskListener {
    final SelfCheckResultPage activity;

    SubmitCallback(SelfCheckResultPage activity) {
        this.activity = activity;
    }

    @Override
    public final void onJsonSuccess(JSONObject result) {
        // The base handler runs before the error check, so it runs for error payloads as well.
        super.onJsonSuccess(result);
        GloriaError error = parseError(result);
        if (error != null) {
            onError(error);
            return;
        }
        // Stored on the activity first, and the fragment argument then reads it back from there.
        activity.questionnaireResult = JsonObjectUtil.getBean(result.toString(), SelfCheckResult.class);
        BaseFragment fragment = new SelfCheckResultFragment();
        fragment.putSerializableArg("result", activity.questionnaireResult);
        fragment.putStringArg("id", activity.questionnaireId);
        activity.replaceFragment(R.id.selfcheck_resultframe, fragment);
    }
}
