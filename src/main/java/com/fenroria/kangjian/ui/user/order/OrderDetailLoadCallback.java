/*
 * Parses the loaded order detail JSON into the owning OrderDetailActivity and fills its item lists
 * and sections. onReady shows a loading dialog. onSuccess stores the parsed OrderDetail in
 * activity.orderDetail and expands the coupon's use-limit JSON string into a CouponLimit object.
 * It then branches on the order's custom type code to choose which of the package, gift, custom,
 * base and recommend lists to fill. Each branch calls showOrderDetail once, shows a section only
 * when its list is non-empty, and passes the lists to the matching adapters, and
 * OrderConfirmCallback later reads the orderDetail set here.
 */
package com.fenroria.kangjian.ui.user.order;

import android.view.View;

import com.framework.gloria.util.JsonObjectUtil;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.CouponInfo;
import com.fenroria.kangjian.bean.user.order.OrderDetail;
import com.fenroria.kangjian.common.net.JsonCallback;
import com.fenroria.kangjian.common.util.ViewUtil;
import com.fenroria.kangjian.common.dialog.LoadingDialog;

import org.json.JSONObject;

final class OrderDetailLoadCallback
  extends JsonCallback
{
  private final OrderDetailActivity activity;

  OrderDetailLoadCallback(OrderDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onFailure(int code, JSONObject object)
  {
    // Unlike OrderDetailCallback, failure here only dismisses the dialog and does not call
    // JsonCallback.onFailure.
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
    // The JSON object is turned back into a string and parsed as OrderDetail. A null result skips
    // the coupon step, and the null check below then returns.
    this.activity.orderDetail = ((OrderDetail)JsonObjectUtil.getBean(object.toString(), OrderDetail.class));
    CouponInfo couponInfo = this.activity.orderDetail == null ? null : this.activity.orderDetail.getCouponInfo();
    // The coupon's use limit arrives as a JSON string. It is parsed only when the coupon exists
    // and that string is non-empty, otherwise useLimit is left as it was.
    if ((couponInfo != null) && (!StringUtil.isEmpty(couponInfo.getUseLimitStr())))
    {
      couponInfo.setUseLimit((CouponInfo.CouponLimit)JsonObjectUtil.getBean(couponInfo.getUseLimitStr(), CouponInfo.CouponLimit.class));
      this.activity.orderDetail.setCouponInfo(couponInfo);
    }
    // Every branch below dereferences orderDetail, so a failed parse stops here with nothing
    // shown.
    if (this.activity.orderDetail == null) {
      return;
    }
    // An empty type code fills the same package and gift lists as "package", but it does not set
    // the package name text here.
    if (StringUtil.isEmpty(this.activity.orderDetail.getCustomTypeCode()))
    {
      // getTestPackage() is dereferenced without a check, so orders of this kind must carry a test
      // package.
      this.activity.produceItems = this.activity.orderDetail.getTestPackage().getPackageProjects();
      this.activity.giftItems = this.activity.orderDetail.getTestPackage().getPackageProjectsForGift();
      // In every branch showOrderDetail runs before the section visibility and adapter steps.
      OrderDetailActivity.showOrderDetail(this.activity);
      // Sections are only ever made visible here. An empty or null list leaves its view in
      // whatever state the layout or an earlier load left it.
      if ((this.activity.produceItems != null) && (this.activity.produceItems.size() > 0)) {
        ViewUtil.setVisibility(View.VISIBLE, new View[] { this.activity.testPackageView });
      }
      if ((this.activity.giftItems != null) && (this.activity.giftItems.size() > 0)) {
        ViewUtil.setVisibility(View.VISIBLE, new View[] { this.activity.giftView });
      }
      // The adapters receive the lists even when they are null.
      this.activity.produceAdapter.setItems(this.activity.produceItems);
      this.activity.giftAdapter.setItems(this.activity.giftItems);
    }
    else if ("package_custom".equals(this.activity.orderDetail.getCustomTypeCode()))
    {
      // "package_custom" has the package's own and gift items plus extra custom items, so it fills
      // three lists.
      this.activity.customItems = this.activity.orderDetail.getCustomProjects();
      this.activity.produceItems = this.activity.orderDetail.getTestPackage().getPackageProjects();
      this.activity.giftItems = this.activity.orderDetail.getTestPackage().getPackageProjectsForGift();
      OrderDetailActivity.showOrderDetail(this.activity);
      if ((this.activity.customItems != null) && (this.activity.customItems.size() > 0)) {
        ViewUtil.setVisibility(View.VISIBLE, new View[] { this.activity.customView });
      }
      if ((this.activity.produceItems != null) && (this.activity.produceItems.size() > 0)) {
        ViewUtil.setVisibility(View.VISIBLE, new View[] { this.activity.testPackageView });
      }
      if ((this.activity.giftItems != null) && (this.activity.giftItems.size() > 0)) {
        ViewUtil.setVisibility(View.VISIBLE, new View[] { this.activity.giftView });
      }
      // The title formats the package name into the txt_zidingyi string resource instead of
      // showing it alone.
      this.activity.txt_he_package_name.setText(this.activity.getString(R.string.txt_zidingyi, new Object[] { this.activity.orderDetail.getPackageName() }));
      this.activity.produceAdapter.setItems(this.activity.produceItems);
      this.activity.giftAdapter.setItems(this.activity.giftItems);
      this.activity.customAdapter.setItems(this.activity.customItems);
    }
    else if ("base".equals(this.activity.orderDetail.getCustomTypeCode()))
    {
      // "base" orders have no test package; only the base list is filled and the title is a fixed
      // resource.
      this.activity.baseItems = this.activity.orderDetail.getBaseProjects();
      OrderDetailActivity.showOrderDetail(this.activity);
      if ((this.activity.baseItems != null) && (this.activity.baseItems.size() > 0)) {
        ViewUtil.setVisibility(View.VISIBLE, new View[] { this.activity.baseView });
      }
      this.activity.txt_he_package_name.setText(R.string.txt_zidingyitijiantaocan);
      this.activity.baseAdapter.setItems(this.activity.baseItems);
    }
    else if ("base_custom".equals(this.activity.orderDetail.getCustomTypeCode()))
    {
      // "base_custom" adds the custom list to the base list and uses the same fixed title.
      this.activity.baseItems = this.activity.orderDetail.getBaseProjects();
      this.activity.customItems = this.activity.orderDetail.getCustomProjects();
      OrderDetailActivity.showOrderDetail(this.activity);
      if ((this.activity.baseItems != null) && (this.activity.baseItems.size() > 0)) {
        ViewUtil.setVisibility(View.VISIBLE, new View[] { this.activity.baseView });
      }
      if ((this.activity.customItems != null) && (this.activity.customItems.size() > 0)) {
        ViewUtil.setVisibility(View.VISIBLE, new View[] { this.activity.customView });
      }
      this.activity.txt_he_package_name.setText(R.string.txt_zidingyitijiantaocan);
      this.activity.baseAdapter.setItems(this.activity.baseItems);
      this.activity.customAdapter.setItems(this.activity.customItems);
    }
    else if ("base_recommend_custom".equals(this.activity.orderDetail.getCustomTypeCode()))
    {
      // This is the only branch that fills recommendItems and shows recommendView.
      this.activity.baseItems = this.activity.orderDetail.getBaseProjects();
      this.activity.customItems = this.activity.orderDetail.getCustomProjects();
      this.activity.recommendItems = this.activity.orderDetail.getRecommendProjects();
      OrderDetailActivity.showOrderDetail(this.activity);
      if ((this.activity.baseItems != null) && (this.activity.baseItems.size() > 0)) {
        ViewUtil.setVisibility(View.VISIBLE, new View[] { this.activity.baseView });
      }
      if ((this.activity.customItems != null) && (this.activity.customItems.size() > 0)) {
        ViewUtil.setVisibility(View.VISIBLE, new View[] { this.activity.customView });
      }
      if ((this.activity.recommendItems != null) && (this.activity.recommendItems.size() > 0)) {
        ViewUtil.setVisibility(View.VISIBLE, new View[] { this.activity.recommendView });
      }
      this.activity.txt_he_package_name.setText(R.string.txt_zidingyitijiantaocan);
      this.activity.baseAdapter.setItems(this.activity.baseItems);
      this.activity.customAdapter.setItems(this.activity.customItems);
      this.activity.recommendAdapter.setItems(this.activity.recommendItems);
    }
    else if ("package".equals(this.activity.orderDetail.getCustomTypeCode()))
    {
      // "package" is the one branch that shows the package name exactly as the order gives it.
      this.activity.produceItems = this.activity.orderDetail.getTestPackage().getPackageProjects();
      this.activity.giftItems = this.activity.orderDetail.getTestPackage().getPackageProjectsForGift();
      OrderDetailActivity.showOrderDetail(this.activity);
      if ((this.activity.produceItems != null) && (this.activity.produceItems.size() > 0)) {
        ViewUtil.setVisibility(View.VISIBLE, new View[] { this.activity.testPackageView });
      }
      if ((this.activity.giftItems != null) && (this.activity.giftItems.size() > 0)) {
        ViewUtil.setVisibility(View.VISIBLE, new View[] { this.activity.giftView });
      }
      this.activity.txt_he_package_name.setText(this.activity.orderDetail.getPackageName());
      this.activity.produceAdapter.setItems(this.activity.produceItems);
      this.activity.giftAdapter.setItems(this.activity.giftItems);
    }
    else
    {
      // For any other type code, only the common detail is shown; the lists and adapters keep the
      // values from any earlier load.
      OrderDetailActivity.showOrderDetail(this.activity);
    }
  }
}
