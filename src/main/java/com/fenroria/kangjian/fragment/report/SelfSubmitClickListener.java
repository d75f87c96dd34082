/*
 * Butter Knife click listener that forwards a tap to ReportSelfFragment.onSubmit.
 * DebouncingOnClickListener ignores further taps until the main thread enables clicks again, so a
 * quick double tap submits once.
 */
package com.fenroria.kangjian.fragment.report;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SelfSubmitClickListener extends DebouncingOnClickListener {
    final ReportSelfFragment$$ViewBinder binder;
    private final ReportSelfFragment fragment;

    SelfSubmitClickListener(ReportSelfFragment$$ViewBinder reportSelfViewBinder, ReportSelfFragment reportSelfFragment) {
        super();
        this.binder = reportSelfViewBinder;
        this.fragment = reportSelfFragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onSubmit();
    }
}
