package com.fenroria.kangjian.fragment.report;

import android.view.View;

final class SelfResultClickListener implements View.OnClickListener {
    final SelfReportCallback callback;

    SelfResultClickListener(SelfReportCallback selfReportCallback) {
        this.callback = selfReportCallback;
    }

    @Override
    public final void onClick(View view) {
        // -1 is Activity.RESULT_OK. The caller sees success, and then the screen closes.
        this.callback.fragment.getActivity().setResult(-1);
        this.callback.fragment.getActivity().finish();
    }
}
