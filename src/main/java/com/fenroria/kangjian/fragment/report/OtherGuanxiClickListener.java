/*
 * Butter Knife click listener that forwards a tap to ReportOtherFragment.showGuanxi.
 * DebouncingOnClickListener ignores further taps until the main thread enables clicks again, so a
 * quick double tap runs showGuanxi once.
 */
package com.fenroria.kangjian.fragment.report;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OtherGuanxiClickListener extends DebouncingOnClickListener {
    final ReportOtherFragment$$ViewBinder binder;
    private final ReportOtherFragment fragment;

    OtherGuanxiClickListener(ReportOtherFragment$$ViewBinder reportOtherViewBinder, ReportOtherFragment reportOtherFragment) {
        super();
        this.binder = reportOtherViewBinder;
        this.fragment = reportOtherFragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.showGuanxi();
    }
}
