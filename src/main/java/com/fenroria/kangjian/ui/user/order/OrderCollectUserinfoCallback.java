/*
 * Handles the server reply after a user's details are collected for an appointment. It shows a
 * loading dialog during the request. On a successful result it opens the next item-selection
 * screen, carrying the user info built from the form.
 */
package com.fenroria.kangjian.ui.user.order;

import android.content.Intent;

import com.framework.gloria.exception.GloriaError;
import com.fenroria.kangjian.common.util.ToastUtil;
import com.fenroria.kangjian.common.dialog.LoadingDialog;
import com.fenroria.kangjian.common.manager.JsonTaskListener;

import org.json.JSONObject;

final class OrderCollectUserinfoCallback extends JsonTaskListener {
  final OrderCollectUserinfoActivity target;

  OrderCollectUserinfoCallback(OrderCollectUserinfoActivity target) {
    this.target = target;
  }

  @Override
  public void onJsonSuccess(JSONObject response) {
    GloriaError error = parseError(response);
    Intent intent = null;
    if (error != null) {
      onError(error);
      return;
    }
    // Only a result of "0" counts as success. Any other value, including a missing field, shows an
    // empty toast and stops.
    if (!"0".equals(response.optString("result"))) {
      ToastUtil.show(target.getContext(), "");
      return;
    }
    // Package mode passes only the user info. Otherwise the private selection screen also needs
    // the selected center and the kid and qid values.
    if (target.packageMode) {
      intent = new Intent();
      intent.setClass(target.getContext(), OrderSelectItemActivity.class);
      intent.putExtra("userInfo", target.appointUserInfoView.buildUserInfo());
    } else {
      intent = new Intent();
      intent.setClass(target.getContext(), PrivateSelectItemActivity.class);
      intent.putExtra("userInfo", target.appointUserInfoView.buildUserInfo());
      intent.putExtra("sysCenter", target.selectedCenter);
      intent.putExtra("kid", target.kid);
      intent.putExtra("qid", target.qid);
    }
    target.startActivity(intent);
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
