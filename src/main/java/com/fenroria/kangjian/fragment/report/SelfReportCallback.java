/*
 * Follows one report-claim request for ReportSelfFragment. onReady shows the loading dialog, and
 * both success and error dismiss it after the JsonCallback base handling. On success an alert says
 * the report was claimed. Its button, through SelfResultClickListener, returns RESULT_OK and
 * finishes the fragment's activity.
 */
package com.fenroria.kangjian.fragment.report;

import com.framework.gloria.exception.GloriaError;
import com.fenroria.kangjian.common.dialog.DialogUtil;
import com.fenroria.kangjian.common.dialog.LoadingDialog;
import com.fenroria.kangjian.common.net.JsonCallback;

import org.json.JSONObject;

final class SelfReportCallback extends JsonCallback {
    final ReportSelfFragment fragment;

    SelfReportCallback(ReportSelfFragment reportSelfFragment) {
        super();
        this.fragment = reportSelfFragment;
    }

    @Override
    public final void onSuccess(JSONObject jSONObject) {
        super.onSuccess(jSONObject);
        LoadingDialog.dismiss();
        DialogUtil.showAlert(this.fragment.getActivity(), "报告领取成功", new SelfResultClickListener(this));
    }

    @Override
    public final void onError(GloriaError gloriaError) {
        super.onError(gloriaError);
        LoadingDialog.dismiss();
    }

    @Override
    public final void onReady() {
        LoadingDialog.show(this.fragment.getActivity());
    }
}
