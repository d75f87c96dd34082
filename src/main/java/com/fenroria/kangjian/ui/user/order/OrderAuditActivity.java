/*
 * Last confirmation step of an appointment. onCreate reads the center, package, user and item
 * lists from the launching intent, then initView sets up the step indicator and the notice texts.
 * Pressing submit packs the user's details and the three lists into a map and posts it to
 * "/2/appointment/order.json", and the reply goes to OrderAuditSubmitCallback. The order-detail
 * button passes the package-visible orderId, and back goes to backToMain whenever the result panel
 * is visible.
 */
package com.fenroria.kangjian.ui.user.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.base.MapBean;
import com.fenroria.kangjian.bean.user.UserInfo;
import com.fenroria.kangjian.common.manager.JsonApiClient;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.ui.base.BaseActivity;
import com.fenroria.kangjian.view.AppointStepView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderAuditActivity extends BaseActivity {

    @Bind(R.id.btn_submit)
    Button btn_submit;

    @Bind(R.id.btn_toOrderDetail)
    Button btn_toOrderDetail;

    @Bind(R.id.layout_result)
    View layout_result;

    @Bind(R.id.txt_desc2)
    TextView txt_desc2;

    @Bind(R.id.com_appoint_step)
    AppointStepView appoint_step;

    @Bind(R.id.layout_desc)
    View layout_desc;

    @Bind(R.id.txt_desc1)
    TextView txt_desc1;

    private UserInfo userInfo;

    private String sysCenterId;
    private String sysCenterName;
    private String testPackageId;


    /**
     * Null when the intent lacks the extra, in which case auditSubmit sends an empty array.
     */
    private List<String> baseIdList;

    private List<String> selectedItems;

    private List<MapBean> materialList;

    /**
     * Package-visible; toOrderDetail passes whatever value it holds, which is null if it was never
     * assigned.
     */
    String orderId; // 返回的订单ID

    @Override
    protected final void initView() {
        super.initView();

        // The header back button gets its own listener and does not go through onBackPressed.
        getHeaderView().getBackButton().setOnClickListener(new OrderAuditBackClick(this));

        appoint_step.setAuditStep(true);

        // sysCenterName is read in onCreate before initView runs, so it is ready for this notice
        // text.
        txt_desc1
                .setText(Html.fromHtml(getString(R.string.notice_order_audit1,
                        sysCenterName)));

        txt_desc2.setText(Html.fromHtml(getString(R.string.notice_order_audit2)));
    }

    @OnClick(R.id.btn_submit)
    public void auditSubmit(View view) {
        // Each user field is trimmed before it goes into the body, while the package and center
        // ids from the intent are sent exactly as they came.
        Map<String, Object> rootMap = new HashMap<String, Object>();

        rootMap.put("_TOKEN", UserManager.getToken());
        rootMap.put("_BIZCODE", "0002");

        rootMap.put("clientId", UserManager.getClientId());

        rootMap.put("age", StringUtil.trim(userInfo.getAge()));
        rootMap.put("name", StringUtil.trim(userInfo.getCallName()));
        rootMap.put("sexId", StringUtil.trim(userInfo.getSexId()));
        rootMap.put("sexCode", StringUtil.trim(userInfo.getSexCode()));
        rootMap.put("identityCardNo", StringUtil.trim(userInfo.getIdCardNo()));
        rootMap.put("testPackageId", testPackageId);
        rootMap.put("sysCenterId", sysCenterId);
        rootMap.put("sourceTypeCode", "app");
        rootMap.put("boCellPhoneNo",
                StringUtil.trim(userInfo.getMobilePhone()));
        rootMap.put("marryStateCode",
                StringUtil.trim(userInfo.getMarryStateCode()));

        // 基础项目, sent as an empty array when none came with the booking
        JSONArray baseArray = new JSONArray();
        if (baseIdList != null && baseIdList.size() > 0) {
            for (String str : baseIdList) {
                baseArray.put(str);
            }
        }
        rootMap.put("baseIdList", baseArray);

        JSONArray customIdList = new JSONArray();
        // 自选项
        if (selectedItems != null && selectedItems.size() > 0) {
            for (String str : selectedItems) {
                customIdList.put(str);
            }
        }
        rootMap.put("customIdList", customIdList);

        // 增加资料
        JSONArray dataList = new JSONArray();
        // Each material becomes an object of the form {id, num}; a JSONException ends the loop but
        // keeps the entries already added.
        if (materialList != null && materialList.size() > 0) {
            try {
                for (MapBean bean : materialList) {
                    JSONObject obj = new JSONObject();
                    obj.put("id", bean.getKey());
                    obj.put("num", bean.getValue());
                    dataList.put(obj);
                }
            } catch (JSONException jsonException) {
            }
        }
        rootMap.put("materialList", dataList);

        // This formats to "/2/appointment/order.json".
        String url = String.format("/%s/appointment/order.json", 2);

        JsonApiClient
                .requestJsonWithBody(url, rootMap, new OrderAuditSubmitCallback(OrderAuditActivity.this));
    }

    @OnClick(R.id.btn_toOrderDetail)
    public void toOrderDetail(View view) {
        Intent intent = new Intent(OrderAuditActivity.this, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // While the result panel is showing, back goes to backToMain instead of the previous
        // screen.
        if (layout_result.getVisibility() == View.VISIBLE) {
            backToMain();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_audit);
        // The extras are read before initView so that the notice text and the submit request have
        // their values.
        sysCenterId = getIntent().getStringExtra("sysCenterId");
        sysCenterName = getIntent().getStringExtra("sysCenterName");
        testPackageId = getIntent().getStringExtra("testPackageId");

        // A missing extra leaves the field null, which the submit code treats as an empty list for
        // the three lists.
        if (getExtra("userInfo") != null) {
            userInfo = (UserInfo) getExtra("userInfo");
        }
        if (getExtra("baseIdList") != null) {
            baseIdList = (List<String>) getExtra("baseIdList");
        }
        if (getExtra("selectItem") != null) {
            selectedItems = (List<String>) getExtra("selectItem");
        }
        if (getExtra("materialList") != null) {
            materialList = (List<MapBean>) getExtra("materialList");
        }

        initView();
    }

}
