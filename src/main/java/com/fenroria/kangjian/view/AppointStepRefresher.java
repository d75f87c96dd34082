package com.fenroria.kangjian.view;

/**
 * Runnable that forwards to AppointStepView.access$1500 on whichever thread runs it.
 */
final class AppointStepRefresher implements Runnable {

    final AppointStepView appointStepView;

    AppointStepRefresher(AppointStepView appointstepview) {
        appointStepView = appointstepview;
    }

    @Override
    public final void run() {
        AppointStepView.access$1500(appointStepView);
    }
}
