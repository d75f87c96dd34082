/*
 * Button handler for the success alert raised by SelfReportCallback. It reaches the fragment
 * through the callback's field and acts on that fragment's activity.
 */
package com.fenroria.kangjian.fragment.report;

import android.app.Activity;
import android.view.View;

final class SelfResultClickListener implements View.OnClickListener {
    final SelfReportCallback callback;

    SelfResultClickListener(SelfReportCallback selfReportCallback) {
        this.callback = selfReportCallback;
    }

    @Override
    public final void onClick(View view) {
        // The caller sees success, and then the screen closes.
        this.callback.fragment.getActivity().setResult(Activity.RESULT_OK);
        this.callback.fragment.getActivity().finish();
    }
}
