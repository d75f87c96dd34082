package com.fenroria.kangjian.fragment.report;

import android.view.View;

final class OtherResultClickListener implements View.OnClickListener {
    final OtherReportCallback callback;

    OtherResultClickListener(OtherReportCallback otherReportCallback) {
        this.callback = otherReportCallback;
    }

    @Override
    public final void onClick(View view) {
        // -1 is Activity.RESULT_OK, which tells the caller that the report was received before
        // this screen finishes.
        this.callback.fragment.getActivity().setResult(-1);
        this.callback.fragment.getActivity().finish();
    }
}
