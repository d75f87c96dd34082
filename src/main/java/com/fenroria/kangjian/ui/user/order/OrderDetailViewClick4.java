/*
 * Debounced click binding for the detail activity, built with its view binder. Each accepted tap
 * forwards the clicked view to the shared onViewClick method.
 */
package com.fenroria.kangjian.ui.user.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OrderDetailViewClick4 extends DebouncingOnClickListener {
  final OrderDetailActivity$$ViewBinder binder;
  private final OrderDetailActivity target;

  OrderDetailViewClick4(OrderDetailActivity$$ViewBinder binder, OrderDetailActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClick(view);
  }
}
