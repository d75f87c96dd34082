/*
 * Completes an order that already exists, using the form behaviour inherited from
 * BaseOrderSubmitActivity. onCreate copies the order, center, price, payment and delivery extras
 * into inherited fields, then calls bindOrderData. onSubmitValidated sends an update with biz code
 * "0001" that identifies the order by orderNo and orderId. It adds the date, payment type,
 * checkbox flags, coupon and invoice fields, and posts to
 * "/2/appointment/updateOrderForSubmit.json" with OrderConfirmCallback2. buildCouponScene narrows
 * the inherited coupon scene to this package.
 */
package com.fenroria.kangjian.ui.user.order;

import android.os.Bundle;

import com.framework.gloria.util.ObjectUtil;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.CouponScene;
import com.fenroria.kangjian.bean.user.UserInfo;
import com.fenroria.kangjian.common.net.ApiClient;
import com.fenroria.kangjian.common.manager.UserManager;

import java.util.HashMap;
import java.util.Map;

public class OrderConfirmActivity extends BaseOrderSubmitActivity {

    /**
     * Taken from the "testPackageId" extra. In this class it is used only to scope the coupon
     * scene.
     */
    private String packageId;

    /**
     * Sent together with orderId so the server knows which existing order to update.
     */
    String orderNo;

    @Override
    protected final void onSubmitValidated() {
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("_TOKEN", UserManager.getToken());
        params.put("_BIZCODE", "0001");
        params.put("clientId", UserManager.getClientId());
        params.put("sourceTypeCode", "app");
        params.put("identityCardNo", userInfo.getIdCardNo());
        params.put("boExaminationDate", StringUtil.trim(mSyscenterView.getDate()));
        params.put("paymentType", StringUtil.trim(paymentView.getSelectedCode()));
        // Checkbox states are sent as the strings "1" or "0", never as booleans.
        if (mPeopleView.isSaveUserInfoChecked())
            params.put("saveContact", "1");
        else
            params.put("saveContact", "0");
        if (couponInfo != null)
            params.put("coupon", StringUtil.trim(couponInfo.getId()));
        params.put("isDeliver", cb_invoice.isChecked() ? "1" : "0");
        // The invoice object's fields are merged into the request only when delivery is checked.
        // Because putAll replaces equal keys, an invoice field with the same name as an earlier
        // key would overwrite it.
        if (cb_invoice.isChecked()) {
            params.putAll(ObjectUtil.toMap(invoiceInfo, false));
        }
        params.put("orderNo", orderNo);
        params.put("orderId", orderId);
        if (cb_getReport.isChecked())
            params.put("autoBind", "1");
        else
            params.put("autoBind", "0");

        // The format call produces "/2/appointment/updateOrderForSubmit.json".
        ApiClient.requestJsonWithBody(
                String.format("/%s/appointment/updateOrderForSubmit.json", 2), params,
                new OrderConfirmCallback2(this));
    }

    @Override
    protected final CouponScene buildCouponScene() {
        CouponScene couponScene = super.buildCouponScene();
        couponScene.setPackageId(packageId);
        return couponScene;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_confirm);

        // The inherited userInfo is replaced only when the extra is present.
        if (getExtra("userInfo") != null)
            this.userInfo = (UserInfo) getExtra("userInfo");

        tradePrice = getIntent().getStringExtra("total_price");
        sysCenterId = getIntent().getStringExtra("sysCenterId");
        sysCenterName = getIntent().getStringExtra("sysCenterName");
        packageId = getIntent().getStringExtra("testPackageId");
        orderId = getIntent().getStringExtra("orderId");
        orderNo = getIntent().getStringExtra("orderNo");
        // Defaults to 0 when the extra is missing, unlike OrderCreateActivity, which defaults to
        // 1.
        reportFlag = getIntent().getIntExtra("isAllowDrugReport", 0);
        paymentType = getIntent().getStringExtra("isAllowPayCodes");
        deliverCompany = getIntent().getStringExtra("mailExpress");
        deliverPrice = getIntent().getStringExtra("mailCost");
        defaultPayMode = "online";

        // Called last so that every field read above is in place before the form is bound.
        bindOrderData();
    }
}
