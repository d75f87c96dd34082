/*
 * Gathers one person's appointment details from a UserAppointInfoView and an exam center, then
 * validates the form field by field before posting. onCreate reads the intent extras, including
 * the "isPackage" flag, before calling initView, which sets up the center row differently
 * depending on that flag. sysCenterId is the shared state that the submit step sends. It is filled
 * either from the cached package in initView or from the picker result in onActivityResult. Of the
 * fields that are checked, only the ID card number and the center id are sent, along with the
 * token and client id, and the response goes to OrderCollectUserinfoCallback.
 */
package com.fenroria.kangjian.ui.user.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.mec.HealthExamCenter;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.common.manager.JsonApiClient;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.common.util.ToastUtil;
import com.fenroria.kangjian.ui.base.BaseFragmentActivity;
import com.fenroria.kangjian.ui.mec.MECListActivity;
import com.fenroria.kangjian.view.BaseHeaderView;
import com.fenroria.kangjian.view.UserAppointInfoView;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the person's details and an exam center, checks them, then posts them with biz code
 * "0007". In package mode the center comes from AppCache.packageDetail; otherwise the user
 * picks one in MECListActivity.
 */
public class OrderCollectUserinfoActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Filled from the "qid" and "kid" intent extras in onCreate.
     */
    String qid;
    String kid;
    private BaseHeaderView headerView;
    UserAppointInfoView appointUserInfoView;
    /**
     * Stays null until the center picker returns a result. Outside package mode, submit is refused
     * while it is null.
     */
    HealthExamCenter selectedCenter = null;
    /**
     * Passed to startActivityForResult and checked again in onActivityResult, so only results from
     * the center picker are accepted.
     */
    private final int requestCode = 1008;
    private View mecLayout;
    private TextView mecNameText;
    private View statementLayout;
    private TextView statementText;
    private Button submitButton;
    /**
     * Posted as "sysCenterId". It is set from AppCache.packageDetail in package mode, or from the
     * chosen center otherwise.
     */
    private String sysCenterId;
    /**
     * Read from the "isPackage" extra in onCreate, which defaults to false. It must be set before
     * initView runs, because initView branches on it.
     */
    boolean packageMode = false;

    @Override
    protected final void initView() {
        super.initView();
        headerView = getHeaderView();
        headerView.setActionImage(R.drawable.home);
        headerView.setActionClickListener(new OrderCollectUserinfoClick(this));
        appointUserInfoView = (UserAppointInfoView) findViewById(R.id.mAppointUserInfo);
        appointUserInfoView.setUserInfo(UserManager.getUserInfo());
        mecLayout = findViewById(R.id.mec_layout);
        mecNameText = (TextView) mecLayout.findViewById(R.id.com_l_txt);

        statementLayout = findViewById(R.id.layout_statement);
        statementText = (TextView) findViewById(R.id.txt_statement);
        // Outside package mode the center row shows a prompt, opens the picker when tapped, and
        // reveals the statement views. In package mode the row gets no click listener, so the
        // package's own center cannot be changed.
        if (!packageMode) {
            mecNameText.setText("请选择体检机构");
            mecLayout.setOnClickListener(this);
            statementLayout.setVisibility(View.VISIBLE);
            statementText.setVisibility(View.VISIBLE);

        } else {
            mecNameText.setText(AppCache.packageDetail.getSysCenterName());
            sysCenterId = AppCache.packageDetail.getSysCenterId();
        }

        submitButton = (Button) findViewById(R.id.btn_right);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick leaves any earlier selection and sysCenterId unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == this.requestCode) {
                // The picker returns the chosen HealthExamCenter as a serializable extra under
                // "mec".
                selectedCenter = (HealthExamCenter) data.getSerializableExtra("mec");
                mecNameText.setText(selectedCenter.getName());
                sysCenterId = selectedCenter.getId();
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.mec_layout:
                intent = new Intent();
                intent.setClass(getContext(), MECListActivity.class);
                startActivityForResult(intent, requestCode);
                break;
            case R.id.btn_right:
                // The else-if chain stops at the first failing check, so only one toast is shown
                // per tap and submit is set only when every check passes.
                boolean submit = false;
                if (StringUtil.isEmpty(appointUserInfoView.getName())) {
                    ToastUtil.show(getContext(), getString(R.string.msg_name_empty));
                } else if (!StringUtil.isChinese(appointUserInfoView.getName())) {
                    ToastUtil.show(getContext(), getString(R.string.msg_name_lag_error));
                } else if (StringUtil.isEmpty(appointUserInfoView.getIdCard())) {
                    ToastUtil.show(getContext(), getString(R.string.msg_idcard_empty));
                } else if (!appointUserInfoView.isIdCardValid()) {
                    ToastUtil.show(getContext(), "身份证号输入有误");
                } else if (StringUtil.isEmpty(appointUserInfoView.getSexId())) {
                    ToastUtil.show(getContext(), getString(R.string.msg_sex_empty));
                } else if (packageMode && "male".equals(AppCache.packageDetail.getSexCode()) && !AppCache.packageDetail.getSexCode().equals(appointUserInfoView.getSexCode())) {
                    ToastUtil.show(getContext(), "此套餐只适用男性，请选择其它适合女性的套餐");
                } else if (packageMode && "female".equals(AppCache.packageDetail.getSexCode()) && !AppCache.packageDetail.getSexCode().equals(appointUserInfoView.getSexCode())) {
                    ToastUtil.show(getContext(), "此套餐只适用于女性，请选择其它适合男性的套餐");
                } else if (StringUtil.isEmpty(appointUserInfoView.getAge())) {
                    ToastUtil.show(getContext(), getString(R.string.msg_age_empty));
                } else if (Integer.parseInt(appointUserInfoView.getAge()) < 18
                        || Integer.parseInt(appointUserInfoView.getAge()) > 150) {
                    ToastUtil.show(getContext(), "年龄必须在18-150岁之间");
                } else if (StringUtil.isEmpty(appointUserInfoView.getMarriageCode())) {
                    ToastUtil.show(getContext(), getString(R.string.msg_marriage_empty));
                } else if (StringUtil.isEmpty(appointUserInfoView.getMobile())) {
                    ToastUtil.show(getContext(), getString(R.string.msg_mobile_empty));
                } else if (selectedCenter == null && !packageMode) {
                    ToastUtil.show(getContext(), getString(R.string.msg_mec_select));
                } else
                    submit = true;

                if (submit) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("_TOKEN", UserManager.getToken());
                    params.put("_BIZCODE", "0007");
                    params.put("clientId", UserManager.getClientId());
                    params.put("sysCenterId", sysCenterId);
                    params.put("idCardNo", appointUserInfoView.getIdCard());
                    // The format call produces the path "/1/appointment/order.json".
                    JsonApiClient.requestJsonWithBody(String.format("/%s/appointment/order.json", "1"), params, new OrderCollectUserinfoCallback(this));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        qid = getIntent().getStringExtra("qid");
        kid = getIntent().getStringExtra("kid");
        // Must run before initView is called below, since the layout setup depends on it.
        packageMode = getIntent().getBooleanExtra("isPackage", false);
        setContentView(R.layout.order_collect_userinfo);
        initView();
    }
}
