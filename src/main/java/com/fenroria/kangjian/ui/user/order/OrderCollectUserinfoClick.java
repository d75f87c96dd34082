package com.fenroria.kangjian.ui.user.order;

import android.view.View;

/**
 * Not debounced; every tap calls submit on the activity.
 */
final class OrderCollectUserinfoClick implements View.OnClickListener {
  final OrderCollectUserinfoActivity target;

  OrderCollectUserinfoClick(OrderCollectUserinfoActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.submit();
  }
}
