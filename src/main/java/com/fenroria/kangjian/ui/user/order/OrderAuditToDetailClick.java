/*
 * Debounced click binding created with the audit activity's view binder. Each accepted tap passes
 * the clicked view to the activity's toOrderDetail.
 */
package com.fenroria.kangjian.ui.user.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OrderAuditToDetailClick extends DebouncingOnClickListener {
  final OrderAuditActivity$$ViewBinder binder;
  private final OrderAuditActivity target;

  OrderAuditToDetailClick(OrderAuditActivity$$ViewBinder binder, OrderAuditActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.toOrderDetail(view);
  }
}
