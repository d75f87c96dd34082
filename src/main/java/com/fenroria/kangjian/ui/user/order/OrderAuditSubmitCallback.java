/*
 * Handles the reply to an order audit submission. It shows a loading dialog while the request
 * runs. On success it stores the returned order id on the activity and swaps the description
 * layout for the result layout.
 */
package com.fenroria.kangjian.ui.user.order;

import android.view.View;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.common.util.ToastUtil2;
import com.fenroria.kangjian.common.util.ViewUtil;
import com.fenroria.kangjian.common.dialog.LoadingDialog;
import com.fenroria.kangjian.common.manager.JsonTaskListener;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderAuditSubmitCallback extends JsonTaskListener {
  final OrderAuditActivity target;

  OrderAuditSubmitCallback(OrderAuditActivity target) {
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
    // If data is missing or is not an object, the exception is ignored and target.orderId keeps
    // its earlier value.
    try {
      target.orderId = response.getJSONObject("data").optString("orderId");
    } catch (JSONException ignore) {
    }

    // An empty id stops here with an error message, so the description layout stays on screen.
    if (StringUtil.hasEmpty(target.orderId)) {
      ToastUtil2.log("订单号为空:" + response);
      showError("订单审核提交失败");
      return;
    }
    ViewUtil.hide(target.layout_desc);
    ViewUtil.show(new View[]{target.layout_result});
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
