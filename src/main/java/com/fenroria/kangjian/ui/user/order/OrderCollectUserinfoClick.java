package com.fenroria.kangjian.ui.user.order;

import android.view.View;

import com.fenroria.kangjian.R;

/**
 * Not debounced; every tap runs the activity's submit, the btn_right case of onClick.
 */
final class OrderCollectUserinfoClick implements View.OnClickListener {
  final OrderCollectUserinfoActivity target;

  OrderCollectUserinfoClick(OrderCollectUserinfoActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onClick(target.findViewById(R.id.btn_right));
  }
}
