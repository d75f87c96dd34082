/*
 * Handles the reply to an order creation request. It shows a loading dialog while the request
 * runs. On success it passes the returned order id and order number to the activity's result
 * navigation.
 */
package com.fenroria.kangjian.ui.user.order;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.common.util.ToastUtil2;
import com.fenroria.kangjian.common.dialog.LoadingDialog;
import com.fenroria.kangjian.common.manager.JsonTaskListener;

import org.json.JSONObject;

final class OrderCreateCallback extends JsonTaskListener {
  final OrderCreateActivity target;

  OrderCreateCallback(OrderCreateActivity target) {
    this.target = target;
  }

  @Override
  public void onJsonSuccess(JSONObject response) {
    super.onJsonSuccess(response);
    GloriaError error = parseError(response);
    if (error != null) {
      onError(error);
      return;
    }
    String orderId = response.optString("orderId");
    String orderNo = response.optString("orderNo");
    // Both fields are required. If either is empty, the failure is logged and an
    // appointment-failed dialog is shown instead of navigating.
    if (StringUtil.hasEmpty(orderId, orderNo)) {
      ToastUtil2.log("返回订单号为空");
      OrderCreateActivity.showMessageDialog(target, "预约失败");
      return;
    }
    target.navigateToResult(orderId, orderNo);
  }

  @Override
  public void onReady() {
    LoadingDialog.show(target.getContext());
  }

  @Override
  public void onComplete(int code, JSONObject response) {
    LoadingDialog.dismiss();
  }
}
