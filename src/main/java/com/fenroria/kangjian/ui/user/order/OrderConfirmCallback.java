/*
 * Turns the exam center settings passed to accept into a launch of OrderConfirmActivity for the
 * order already held by the owning OrderDetailActivity. accept copies the person's fields from
 * activity.orderDetail into a new UserInfo and adds the order's package, amount, center and
 * identifiers. It then adds the center's online report, payment, mail and mail cost settings. A
 * null value shows a toast and opens nothing, and orderDetail must be loaded before accept runs,
 * because every extra reads it.
 */
package com.fenroria.kangjian.ui.user.order;

import android.content.Intent;

import com.fenroria.kangjian.bean.mec.HealthExamCenterConfigInfo;
import com.fenroria.kangjian.bean.user.UserInfo;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.util.ToastUtil;

import java.io.Serializable;

final class OrderConfirmCallback
  implements ValueCallback
{
  private final OrderDetailActivity activity;

  OrderConfirmCallback(OrderDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void accept(Object item)
  {
    // A non-null value of any other type makes this cast throw ClassCastException.
    HealthExamCenterConfigInfo info = (HealthExamCenterConfigInfo)item;
    if (info == null)
    {
      ToastUtil.show(this.activity.getContext(), "");
      return;
    }
    Intent intent = new Intent(this.activity.getContext(), OrderConfirmActivity.class);
    // The person data comes from the order itself, so the confirm screen shows the person the
    // order was placed for.
    Object userInfo = new UserInfo();
    ((UserInfo)userInfo).setAge(this.activity.orderDetail.getAge());
    ((UserInfo)userInfo).setCallName(this.activity.orderDetail.getName());
    ((UserInfo)userInfo).setSexCode(this.activity.orderDetail.getSexCode());
    ((UserInfo)userInfo).setSexId(this.activity.orderDetail.getSexId());
    ((UserInfo)userInfo).setSexName(this.activity.orderDetail.getSexName());
    ((UserInfo)userInfo).setMobilePhone(this.activity.orderDetail.getBoCellPhoneNo());
    ((UserInfo)userInfo).setMarryStateCode(this.activity.orderDetail.getMarryStateCode());
    ((UserInfo)userInfo).setIdCardNo(this.activity.orderDetail.getIdentityCardNo());
    // The cast picks the Serializable overload of putExtra, and it throws ClassCastException
    // unless UserInfo implements Serializable.
    intent.putExtra("userInfo", (Serializable)userInfo);
    intent.putExtra("testPackageId", this.activity.orderDetail.getPackageId());
    intent.putExtra("total_price", this.activity.orderDetail.getOrderAmount());
    intent.putExtra("", this.activity.orderDetail.getSysCenterId());
    intent.putExtra("sysCenterName", this.activity.orderDetail.getSysCenterName());
    intent.putExtra("orderId", this.activity.orderDetail.getId());
    intent.putExtra("orderNo", this.activity.orderDetail.getOrderNo());
    // These last four extras come from the center settings rather than from the order.
    intent.putExtra("isAllowDrugReport", info.getReceiveOnline());
    intent.putExtra("isAllowPayCodes", info.getPaymentMethodCodes());
    intent.putExtra("mailExpress", info.getMailExpress());
    intent.putExtra("mailCost", info.getMailCost());
    this.activity.startActivity(intent);
  }
}
