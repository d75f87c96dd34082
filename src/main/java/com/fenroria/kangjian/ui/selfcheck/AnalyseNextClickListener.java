/*
 * Closes the analysis screen with RESULT_OK and returns the analysis's finished value under the
 * "state" extra, so the calling page can tell whether the analysis completed.
 */
package com.fenroria.kangjian.ui.selfcheck;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 分析完成后返回结果页：state 1 为分析成功
 */
final class AnalyseNextClickListener implements View.OnClickListener {
    final SelfCheckAnalyse analyse;

    AnalyseNextClickListener(SelfCheckAnalyse analyse) {
        this.analyse = analyse;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("state", analyse.finished);
        analyse.setResult(Activity.RESULT_OK, intent);
        analyse.finish();
    }
}
