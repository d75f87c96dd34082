/*
 * Forwards clicks on an order submit view to BaseOrderSubmitActivity.onViewClick through
 * ButterKnife's DebouncingOnClickListener, which drops repeat clicks arriving right after a
 * handled one, so a rapid double tap reaches onViewClick once.
 */
package com.fenroria.kangjian.ui.user.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OrderSubmitClickListener
  extends DebouncingOnClickListener {
  private final BaseOrderSubmitActivity activity;

  OrderSubmitClickListener(BaseOrderSubmitActivity$$ViewBinder binder, BaseOrderSubmitActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void doClick(View view)
  {
    this.activity.onViewClick(view);
  }
}
