/*
 * Forwards clicks to OrderConfirmSyscenterView.onViewClick through ButterKnife's
 * DebouncingOnClickListener, which drops clicks that arrive too soon after one it already handled.
 */
package com.fenroria.kangjian.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ButterKnifeClickListener extends DebouncingOnClickListener {

    final OrderConfirmSyscenterView$$ViewBinder binder;
  private final OrderConfirmSyscenterView view;

    ButterKnifeClickListener(OrderConfirmSyscenterView$$ViewBinder binder, OrderConfirmSyscenterView orderconfirmsyscenterview) {
        super();
        this.binder = binder;
        view = orderconfirmsyscenterview;
    }

  @Override
  public final void doClick(View view) {
      // this.view is the bound screen; the parameter is the widget that was clicked.
      this.view.onViewClick(view);
  }
}
