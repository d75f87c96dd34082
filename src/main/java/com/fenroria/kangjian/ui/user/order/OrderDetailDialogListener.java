/*
 * Opens a DialogHelper2 dialog over OrderDetailActivity on click, passing the activity's
 * dialogListener so that the activity handles the user's answer.
 */
package com.fenroria.kangjian.ui.user.order;

import android.view.View;

import com.fenroria.kangjian.common.dialog.DialogHelper2;

final class OrderDetailDialogListener
  implements View.OnClickListener
{
  private final OrderDetailActivity activity;

  OrderDetailDialogListener(OrderDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    DialogHelper2.show(this.activity.getContext(), "", this.activity.dialogListener);
  }
}
