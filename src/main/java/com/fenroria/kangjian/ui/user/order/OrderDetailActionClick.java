/*
 * Click listener that hands every tap to the detail activity's handleActionClick, whichever view
 * was clicked.
 */
package com.fenroria.kangjian.ui.user.order;

import android.view.View;

final class OrderDetailActionClick implements View.OnClickListener {
  final OrderDetailActivity target;

  OrderDetailActionClick(OrderDetailActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.handleActionClick();
  }
}
