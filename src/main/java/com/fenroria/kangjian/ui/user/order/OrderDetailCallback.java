/*
 * Wraps a request made from OrderDetailActivity in a loading dialog. The dialog shows in onReady
 * and is dismissed on failure, and success closes the activity. Both failure and success first run
 * JsonCallback's own handling.
 */
package com.fenroria.kangjian.ui.user.order;

import org.json.JSONObject;

import com.fenroria.kangjian.common.net.JsonCallback;
import com.fenroria.kangjian.common.dialog.LoadingDialog;

final class OrderDetailCallback
  extends JsonCallback
{
  private final OrderDetailActivity activity;

  OrderDetailCallback(OrderDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onFailure(int code, JSONObject object)
  {
    super.onFailure(code, object);
    LoadingDialog.dismiss();
  }
  
  @Override
  public final void onReady()
  {
    LoadingDialog.show(this.activity.getContext());
  }
  
  @Override
  public final void onSuccess(JSONObject object)
  {
    super.onSuccess(object);
    // Success closes the detail screen rather than reloading it.
    this.activity.finish();
  }
}
