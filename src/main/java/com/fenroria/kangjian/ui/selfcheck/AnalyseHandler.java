/*
 * Passes each message's what value, a step index, to SelfCheckAnalyse.showStep on the given
 * looper's thread, which lets a background step counter update views.
 */
package com.fenroria.kangjian.ui.selfcheck;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在主线程显示分析步骤
 */
final class AnalyseHandler extends Handler {
    final SelfCheckAnalyse analyse;

    AnalyseHandler(SelfCheckAnalyse analyse, Looper looper) {
        super(looper);
        this.analyse = analyse;
    }

    @Override
    public final void handleMessage(Message msg) {
        SelfCheckAnalyse.showStep(analyse, msg.what);
    }
}
