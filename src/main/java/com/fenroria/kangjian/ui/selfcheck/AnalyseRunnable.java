/*
 * On its own thread, moves to the next step once per second until the last step view is reached,
 * posting each new index to the handler. With 4 step views and currentStep 0, it posts 1, 2 and 3;
 * an interrupt stops it at once.
 */
package com.fenroria.kangjian.ui.selfcheck;

/**
 * 每隔一秒进入下一个分析步骤
 */
final class AnalyseRunnable implements Runnable {
    final SelfCheckAnalyse analyse;

    AnalyseRunnable(SelfCheckAnalyse analyse) {
        this.analyse = analyse;
    }

    @Override
    public final void run() {
        while (analyse.currentStep < analyse.stepViews.size() - 1) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                return;
            }
            analyse.currentStep++;
            analyse.handler.sendEmptyMessage(analyse.currentStep);
        }
    }
}
