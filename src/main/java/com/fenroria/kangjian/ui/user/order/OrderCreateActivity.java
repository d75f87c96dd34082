/*
 * Creates a new appointment order on top of the inherited order form. onCreate loads the person's
 * info, the chosen extra item ids, the material list, and the center, package, price and delivery
 * extras, then calls bindOrderData. onSubmitValidated builds a biz code "0003" request with
 * personal details, exam date, payment, coupon, invoice and checkbox flags. It also adds JSON
 * arrays for the items and materials, then posts it to "/app/system/appointment.json" with
 * OrderCreateCallback.
 */
package com.fenroria.kangjian.ui.user.order;

import android.os.Bundle;

import com.framework.gloria.util.ObjectUtil;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.CouponScene;
import com.fenroria.kangjian.bean.base.MapBean;
import com.fenroria.kangjian.bean.user.UserInfo;
import com.fenroria.kangjian.common.dialog.DialogUtil;
import com.fenroria.kangjian.common.manager.JsonApiClient;
import com.fenroria.kangjian.common.manager.UserManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderCreateActivity extends BaseOrderSubmitActivity {

    /**
     * Read from the "selectItem" extra and sent as the "customIdList" JSON array.
     */
    private List<String> selectedItemIds;

    /**
     * Read from the "materialList" extra. Each entry's key is sent as "id" and its value as "num".
     */
    private List<MapBean> materialList;

    private String packageId;

    /**
     * Static and package-private, so code outside the activity can show a message dialog through
     * this activity's context. No dismiss listener is passed.
     */
    static void showMessageDialog(OrderCreateActivity activity, String message) {
        DialogUtil.showMessage(activity.getContext(), message, null);
    }

    @Override
    protected final void onSubmitValidated() {
        //提交订单
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("_TOKEN", UserManager.getToken());
        params.put("_BIZCODE", "0003");
        params.put("clientId", UserManager.getClientId());

        params.put("age", StringUtil.trim(userInfo.getAge()));

        params.put("name", StringUtil.trim(userInfo.getCallName()));
        params.put("sexId", StringUtil.trim(userInfo.getSexId()));
        params.put("boExaminationDate", StringUtil.trim(mSyscenterView.getDate()));
        params.put("identityCardNo", StringUtil.trim(userInfo.getIdCardNo()));
        params.put("boCellPhoneNo", StringUtil.trim(userInfo.getMobilePhone()));
        params.put("sourceTypeCode", "app");
        params.put("marryStateCode", StringUtil.trim(userInfo.getMarryStateCode()));
        if (mPeopleView.isSaveUserInfoChecked())
            params.put("saveContact", "1");
        else
            params.put("saveContact", "0");
        // Both the payment id and its code are sent, whereas the confirm screen sends only a
        // payment type code.
        params.put("paymentId", StringUtil.trim(paymentView.getSelectedId()));
        params.put("paymentCode", StringUtil.trim(paymentView.getSelectedCode()));

        if (couponInfo != null)
            params.put("coupon", StringUtil.trim(couponInfo.getId()));
        params.put("isDeliver", cb_invoice.isChecked() ? "1" : "0");
        if (cb_invoice.isChecked()) {
            params.putAll(ObjectUtil.toMap(invoiceInfo, false));
        }

        // The center and package ids are added only when they are non-empty, so the keys are
        // absent from the request rather than blank.
        if (!StringUtil.isEmpty(sysCenterId))
            params.put("sysCenterId", StringUtil.trim(sysCenterId));
        if (!StringUtil.isEmpty(packageId))
            params.put("testPackageId", StringUtil.trim(packageId));

        if (cb_getReport.isChecked())
            params.put("autoBind", "1");
        else
            params.put("autoBind", "0");

        // An empty array is still sent when nothing was selected, so "customIdList" is always
        // present. For example, ids "a" and "b" become ["a","b"].
        JSONArray itemArr = new JSONArray();
        if (selectedItemIds != null && selectedItemIds.size() > 0) {
            Iterator<String> i = selectedItemIds.iterator();
            while (i.hasNext()) {
                itemArr.put(i.next());
            }
        }
        params.put("customIdList", itemArr);

        // Each MapBean becomes one object. For example, key "m1" with value 2 becomes
        // {"id":"m1","num":2}. If a put throws, the objects already added stay in the array and
        // the remaining entries are skipped.
        JSONArray mArr = new JSONArray();
        if (materialList != null && materialList.size() > 0) {
            try {

                Iterator<MapBean> i = materialList.iterator();
                while (i.hasNext()) {
                    MapBean e = i.next();
                    JSONObject json = new JSONObject();
                    json.put("id", e.getKey());
                    json.put("num", e.getValue());
                    mArr.put(json);
                }
            } catch (JSONException e) {

            }
        }
        // Like the item list, this array is always sent, even when it is empty.
        params.put("materialList", mArr);

        JsonApiClient.requestJsonWithBody("/app/system/appointment.json", params, new OrderCreateCallback(this));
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
        setContentView(R.layout.order_create);

        // Each list or user extra replaces the field only when it is present, so absent extras
        // leave the fields null or inherited.
        if (getExtra("userInfo") != null)
            this.userInfo = (UserInfo) getExtra("userInfo");

        if (getExtra("selectItem") != null) {
            selectedItemIds = (List<String>) getExtra("selectItem");
        }

        if (getExtra("materialList") != null) {
            materialList = (List<MapBean>) getExtra("materialList");
        }

        tradePrice = getIntent().getStringExtra("total_price");
        sysCenterId = getIntent().getStringExtra("sysCenterId");
        sysCenterName = getIntent().getStringExtra("sysCenterName");
        packageId = getIntent().getStringExtra("testPackageId");
        // Defaults to 1 when the extra is missing, unlike OrderConfirmActivity, which defaults to
        // 0.
        reportFlag = getIntent().getIntExtra("isAllowDrugReport", 1);
        paymentType = getIntent().getStringExtra("isAllowPayCodes");
        deliverCompany = getIntent().getStringExtra("mailExpress");
        deliverPrice = getIntent().getStringExtra("mailCost");
        defaultPayMode = "online";

        bindOrderData();
    }
}
