/*
 * Handles the analysis request's JSON reply. An error parsed from the body is routed to onError;
 * otherwise the analysis screen is marked finished through SelfCheckAnalyse.markFinished. The
 * superclass's success handling runs first in both cases.
 */
package com.fenroria.kangjian.ui.selfcheck;

import com.framework.gloria.exception.GloriaError;
import com.fenroria.kangjian.common.manager.JsonTaskListener;

import org.json.JSONObject;

/**
 * 自查分析结果回调：分析成功则标记完成
 */
final class AnalyseResultCallback extends JsonTaskListener {
    final SelfCheckAnalyse analyse;

    AnalyseResultCallback(SelfCheckAnalyse analyse) {
        this.analyse = analyse;
    }

    @Override
    public final void onJsonSuccess(JSONObject result) {
        super.onJsonSuccess(result);
        GloriaError error = parseError(result);
        if (error != null) {
            onError(error);
        } else {
            SelfCheckAnalyse.markFinished(analyse);
        }
    }
}
