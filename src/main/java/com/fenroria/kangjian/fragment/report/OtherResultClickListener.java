package com.fenroria.kangjian.fragment.report;

import android.app.Activity;
import android.view.View;

final class OtherResultClickListener implements View.OnClickListener {
    final OtherReportCallback callback;

    OtherResultClickListener(OtherReportCallback otherReportCallback) {
        this.callback = otherReportCallback;
    }

    @Override
    public final void onClick(View view) {
        // Tells the caller that the report was received before this screen finishes.
        this.callback.fragment.getActivity().setResult(Activity.RESULT_OK);
        this.callback.fragment.getActivity().finish();
    }
}
