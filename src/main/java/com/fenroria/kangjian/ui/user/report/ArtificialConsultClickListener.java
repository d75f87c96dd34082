/*
 * Routes a debounced click on the report detail screen to
 * ReportDetailMainActivity.artificialConsult(); the binder argument is accepted but never stored
 * or used.
 */
package com.fenroria.kangjian.ui.user.report;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ArtificialConsultClickListener extends DebouncingOnClickListener {
  private final ReportDetailMainActivity target;

  ArtificialConsultClickListener(ReportDetailMainActivity$$ViewBinder finder, ReportDetailMainActivity target) {
    super();
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.artificialConsult();
  }
}
