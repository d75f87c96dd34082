/*
 * Routes a tap to the audit activity's onBackPressed, so this view behaves like the system back
 * key.
 */
package com.fenroria.kangjian.ui.user.order;

import android.view.View;

final class OrderAuditBackClick implements View.OnClickListener {
  final OrderAuditActivity target;

  OrderAuditBackClick(OrderAuditActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onBackPressed();
  }
}
