/*
 * Click listener that leaves the order result screen by calling the activity's backToMain on every
 * tap.
 */
package com.fenroria.kangjian.ui.user.order;

import android.view.View;

final class OrderCreateResultClick implements View.OnClickListener {
  final OrderCreateResultActivity target;

  OrderCreateResultClick(OrderCreateResultActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.backToMain();
  }
}
