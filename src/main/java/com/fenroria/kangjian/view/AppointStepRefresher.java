package com.fenroria.kangjian.view;

/**
 * Runnable that redraws the AppointStepView steps on whichever thread runs it.
 */
final class AppointStepRefresher implements Runnable {

    final AppointStepView appointStepView;

    AppointStepRefresher(AppointStepView appointstepview) {
        appointStepView = appointstepview;
    }

    @Override
    public final void run() {
        appointStepView.refresh();
    }
}
