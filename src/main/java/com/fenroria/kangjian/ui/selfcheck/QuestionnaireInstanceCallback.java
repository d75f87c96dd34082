/*
 * Stores the parsed self-check lists on the SelfCheckMyCheck activity and only then builds its
 * pager. The list fragments read these lists through getSelfCheck(), so selfCheck must be set
 * before they exist. An error goes to onError and leaves both untouched.
 */
package com.fenroria.kangjian.ui.selfcheck;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.bean.selfcheck.SelfCheck;
import com.fenroria.kangjian.common.manager.JsonTaskListener;

import org.json.JSONObject;

/**
 * 我的自查列表回调
 */
final class QuestionnaireInstanceCallback extends JsonTaskListener {
    final SelfCheckMyCheck activity;

    QuestionnaireInstanceCallback(SelfCheckMyCheck activity) {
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
        activity.selfCheck = JsonObjectUtil.getBean(result.toString(), SelfCheck.class);
        activity.initPager();
    }
}
