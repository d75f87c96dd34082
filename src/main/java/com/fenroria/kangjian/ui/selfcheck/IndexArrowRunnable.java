/*
 * Shifts the arrow so its centre lines up with the index button's centre, using on-screen x
 * positions. For example, a button at x 100 and width 200, and an arrow at x 50 and width 40 with
 * translation 0, give a translation of 0+100+80-50 = 130.
 */
package com.fenroria.kangjian.ui.selfcheck;

/**
 * 箭头移到指数按钮下方
 */
final class IndexArrowRunnable implements Runnable {
    final SelfCheckEvaluate activity;

    IndexArrowRunnable(SelfCheckEvaluate activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int[] button = new int[2];
        int[] arrow = new int[2];
        activity.indexButton.getLocationOnScreen(button);
        activity.arrow.getLocationOnScreen(arrow);
        activity.arrow.setTranslationX(activity.arrow.getTranslationX() + button[0]
                + (activity.indexButton.getWidth() - activity.arrow.getWidth()) / 2 - arrow[0]);
    }
}
