/*
 * Routes a click to OrderAuditActivity.auditSubmit. ButterKnife's DebouncingOnClickListener calls
 * doClick and ignores further clicks that follow too quickly.
 */
package com.fenroria.kangjian.ui.user.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AuditSubmitClickListener extends DebouncingOnClickListener {
  final OrderAuditActivity$$ViewBinder binder;
  private final OrderAuditActivity target;

  AuditSubmitClickListener(OrderAuditActivity$$ViewBinder binder, OrderAuditActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.auditSubmit(view);
  }
}
