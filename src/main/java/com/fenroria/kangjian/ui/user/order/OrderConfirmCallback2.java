/*
 * Callback for an order confirmation request. It shows a loading dialog while the request runs
 * and, on success, sends the activity on to its result screen.
 */
package com.fenroria.kangjian.ui.user.order;

import com.fenroria.kangjian.common.net.JsonCallback;
import com.fenroria.kangjian.common.dialog.LoadingDialog;

import org.json.JSONObject;

final class OrderConfirmCallback2 extends JsonCallback {
  final OrderConfirmActivity target;

  OrderConfirmCallback2(OrderConfirmActivity target) {
    this.target = target;
  }

  @Override
  public void onJsonSuccess(JSONObject response) {
    super.onJsonSuccess(response);
    // Uses the order id and number already held by the activity, not values read from this
    // response.
    target.navigateToResult(target.orderId, target.orderNo);
  }

  @Override
  public void onReady() {
    LoadingDialog.show(target.getContext());
  }

  @Override
  public void onComplete(int code, JSONObject response) {
    super.onComplete(code, response);
    LoadingDialog.dismiss();
  }
}
