/*
 * Calls the activity's own onClick with the index button, so the index tab's selection logic runs
 * as if the button were tapped.
 */
package com.fenroria.kangjian.ui.selfcheck;

/**
 * 布局完成后默认选中指数
 */
final class IndexButtonInitRunnable implements Runnable {
    final SelfCheckEvaluate activity;

    IndexButtonInitRunnable(SelfCheckEvaluate activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.onClick(activity.indexButton);
    }
}
