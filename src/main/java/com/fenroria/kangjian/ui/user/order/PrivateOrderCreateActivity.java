/*
 * Builds and sends the appointment request for a privately customised order. onCreate copies the
 * intent extras into fields, most of them inherited from BaseOrderSubmitActivity, then calls
 * bindOrderData. The extras include the user, base and custom item ids, materials, center, price,
 * report flag, payment codes and delivery details. onSubmitValidated gathers the user details, the
 * form state from the date, payment, people and checkbox views, and the three lists as JSON arrays
 * into one map. It posts that map to /app/system/appointment.json and hands the reply to
 * AppointmentCallback.
 */
package com.fenroria.kangjian.ui.user.order;

import android.os.Bundle;

import com.framework.gloria.util.ObjectUtil;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.base.MapBean;
import com.fenroria.kangjian.bean.user.UserInfo;
import com.fenroria.kangjian.common.dialog.DialogHelper;
import com.fenroria.kangjian.common.manager.ApiRequest;
import com.fenroria.kangjian.common.manager.UserManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 私人定制预约页面
 */
public class PrivateOrderCreateActivity extends BaseOrderSubmitActivity {

    /** 基础项目ID列表(私人定制预约时对应的已选择基础HE项目编号列表) */
    private List<String> baseIdList;
    /** 自定义HE项目ID列表 */
    private List<String> customIdList;
    /** 关联随行用品列表 */
    private List<MapBean> materialList;

    // 显示错误提示
    void showErrorDialog(String message) {
        // Shows message in an alert, passing null as the third argument.
        DialogHelper.showAlert(getContext(), message, null);
    }

    /**
     * Reads the form's current state when it runs, so userInfo, mSyscenterView, paymentView,
     * mPeopleView and both checkboxes must already be set up.
     */
    @Override protected final void onSubmitValidated() {
        Map<String, Object> params = new HashMap<String, Object>();
        // 接口（/app/system/appointment.json）验证信息
        params.put("_TOKEN", UserManager.getToken());
        params.put("_BIZCODE", "0003");
        params.put("clientId", UserManager.getClientId());

        // 预约人基本信息
        params.put("age", StringUtil.trim(userInfo.getAge()));
        params.put("name", StringUtil.trim(userInfo.getCallName()));
        params.put("sexId", StringUtil.trim(userInfo.getSexId()));
        // 预约时间
        params.put("boExaminationDate", StringUtil.trim(mSyscenterView.getDate()));
        // 预约人身份证号码
        params.put("identityCardNo", StringUtil.trim(userInfo.getIdCardNo()));
        // 预约人联系方式(手机号码)
        params.put("boCellPhoneNo", StringUtil.trim(userInfo.getMobilePhone()));
        // 下单来源
        params.put("sourceTypeCode", "app");
        // 预约者婚姻状态
        params.put("marryStateCode", StringUtil.trim(userInfo.getMarryStateCode()));
        // 支付方式
        params.put("paymentId", StringUtil.trim(paymentView.getSelectedId()));
        params.put("paymentCode", StringUtil.trim(paymentView.getSelectedCode()));
        // 优惠券（若无，不传入）
        if (couponInfo != null) {
            // The coupon key is present only when a coupon has been chosen.
            params.put("coupon", StringUtil.trim(couponInfo.getId()));
        }

        // 是否需要快递
        params.put("isDeliver", cb_invoice.isChecked() ? "1" : "0");
        // 发货信息（若无，则不传入）
        if (cb_invoice.isChecked()) {
            // When delivery is checked, the invoice fields are merged into the map at top level. A
            // key from that map that matches one added earlier replaces the earlier value.
            params.putAll(ObjectUtil.toMap(invoiceInfo, false));
        }

        // 选定的预约中心系统编号
        params.put("sysCenterId", StringUtil.trim(sysCenterId));
        // 自动绑定体检报告(否，是)
        if (cb_getReport.isChecked()) {
            params.put("autoBind", "1");
        } else {
            params.put("autoBind", "0");
        }
        // 是否添加关系
        if (mPeopleView.isSaveUserInfoChecked()) {
            params.put("addRelationship", "1");
        } else {
            params.put("addRelationship", "0");
        }

        // 与被预约者关联的基础项目Ids
        JSONArray baseArray = new JSONArray();
        // A null or empty list still sends an empty JSON array, so the baseIdList key is always
        // present. The same holds for the two lists below.
        if (baseIdList != null && baseIdList.size() > 0) {
            for (String baseId : baseIdList) {
                baseArray.put(baseId);
            }
        }
        params.put("baseIdList", baseArray);

        // 已选定的体检自选项目
        JSONArray customArray = new JSONArray();
        if (customIdList != null && customIdList.size() > 0) {
            for (String customId : customIdList) {
                customArray.put(customId);
            }
        }
        params.put("customIdList", customArray);

        // 已选定的随行用品
        JSONArray meArray = new JSONArray();
        if (materialList != null && materialList.size() > 0) {
            // A JSONException ends the loop, and the array keeps only the materials added before
            // it.
            try {
                for (MapBean bean : materialList) {
                    JSONObject obj = new JSONObject();
                    obj.put("id", bean.getKey());
                    // num is the quantity string built by OrderSelectItemActivity.getMaterialList,
                    // for example "5".
                    obj.put("num", bean.getValue());
                    meArray.put(obj);
                }
            } catch (JSONException e) {
            }
        }
        params.put("materialList", meArray);

        ApiRequest.requestWithBody("/app/system/appointment.json", params, new AppointmentCallback(this, getContext()));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_create);
        // Each extra is checked before the cast, so a missing extra leaves that field at its
        // current value.
        if (getExtra("userInfo") != null) {
            userInfo = (UserInfo) getExtra("userInfo");
        }
        if (getExtra("baseIdList") != null) {
            baseIdList = (List<String>) getExtra("baseIdList");
        }
        if (getExtra("selectItem") != null) {
            customIdList = (List<String>) getExtra("selectItem");
        }
        if (getExtra("materialList") != null) {
            materialList = (List<MapBean>) getExtra("materialList");
        }

        // systemCenter systemCenterName
        sysCenterId = getIntent().getStringExtra("sysCenterId");
        sysCenterName = getIntent().getStringExtra("sysCenterName");
        tradePrice = getIntent().getStringExtra("total_price");
        // 是否支持电子报告
        reportFlag = getIntent().getIntExtra("isAllowDrugReport", 1);
        paymentType = getIntent().getStringExtra("isAllowPayCodes");
        deliverCompany = getIntent().getStringExtra("mailExpress");
        deliverPrice = getIntent().getStringExtra("mailCost");
        // Payment mode is fixed to "online" on this screen.
        defaultPayMode = "online";
        // Runs last, after every field above has been filled from the intent.
        bindOrderData();
    }

}
