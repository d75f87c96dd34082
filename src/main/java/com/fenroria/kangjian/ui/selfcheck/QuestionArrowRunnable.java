/*
 * Shifts the arrow so its centre lines up with the question button's centre. For example, a button
 * at x 300 and width 100, and an arrow at x 130 width 40 with translation 80, give a translation
 * of 80+300+30-130 = 280.
 */
package com.fenroria.kangjian.ui.selfcheck;

/**
 * 箭头移到问卷按钮下方
 */
final class QuestionArrowRunnable implements Runnable {
    final SelfCheckEvaluate activity;

    QuestionArrowRunnable(SelfCheckEvaluate activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int[] button = new int[2];
        int[] arrow = new int[2];
        activity.questionButton.getLocationOnScreen(button);
        activity.arrow.getLocationOnScreen(arrow);
        activity.arrow.setTranslationX(activity.arrow.getTranslationX() + button[0]
                + (activity.questionButton.getWidth() - activity.arrow.getWidth()) / 2 - arrow[0]);
    }
}
