/*
 * Butter Knife click listener that forwards a tap to ReportOtherFragment.onSubmit.
 * DebouncingOnClickListener ignores further taps until the main thread enables clicks again, so a
 * quick double tap submits once.
 */
package com.fenroria.kangjian.fragment.report;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OtherSubmitClickListener extends DebouncingOnClickListener {
    final ReportOtherFragment$$ViewBinder binder;
    private final ReportOtherFragment fragment;

    OtherSubmitClickListener(ReportOtherFragment$$ViewBinder reportOtherViewBinder, ReportOtherFragment reportOtherFragment) {
        super();
        this.binder = reportOtherViewBinder;
        this.fragment = reportOtherFragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onSubmit();
    }
}
