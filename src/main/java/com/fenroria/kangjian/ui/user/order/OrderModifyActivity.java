/*
 * Lets the user edit an existing appointment order passed in as an OrderDetail extra. onCreate
 * reads the extra, inflates order_modify and calls initView, which fills the form and the
 * center/date view from the order. Submit first runs checkForm, then posts the edited name, ID
 * card number, mobile and date with the order's ids to the updateOrder endpoint; cancel just
 * finishes the activity.
 */
package com.fenroria.kangjian.ui.user.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.dictionary.Dictionaries;
import com.fenroria.kangjian.bean.user.order.OrderDetail;
import com.fenroria.kangjian.common.net.ApiClient;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.common.util.IdCardValidator;
import com.fenroria.kangjian.common.util.ToastUtil;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.ui.base.BaseActivity;
import com.fenroria.kangjian.view.OrderConfirmSyscenterView;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户修改订单信息
 */
public class OrderModifyActivity extends BaseActivity {

    //***************************customField**********************************
    @Bind(R.id.txt_order_no)
    TextView txt_order_no;
    @Bind(R.id.txt_user_sex)
    TextView txt_user_sex;
    @Bind(R.id.txt_user_marriage)
    TextView txt_user_marriage;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    @Bind(R.id.btn_cancel)
    Button btn_cancel;
    @Bind(R.id.order_syscenter)
    OrderConfirmSyscenterView mSyscenter;
    @Bind(R.id.txt_user_age)
    TextView txt_user_age;
    @Bind(R.id.edt_user_name)
    EditText edt_user_name;
    @Bind(R.id.edt_user_idcard)
    EditText edt_user_idcard;
    @Bind(R.id.edt_user_mobile)
    EditText edt_user_mobile;
    /**
     * Order being edited, read from the "orderDetail" intent extra; initView and submit both
     * dereference it, so the extra must be present.
     */
    private OrderDetail orderDetail;
    private IdCardValidator idCardValidator;

    //***************************customMethod**********************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView, which fills the form from it.
        orderDetail = (OrderDetail) getIntent().getSerializableExtra("orderDetail");
        setContentView(R.layout.order_modify);
        idCardValidator = new IdCardValidator();
        initView();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_submit})
    public void onViewClick(View v) {
        // Both buttons share this handler and are told apart by id.
        if (v.getId() == R.id.btn_submit) {
            if (checkForm()) {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("_TOKEN", UserManager.getToken());
                params.put("_BIZCODE", "0004");
                params.put("clientId", UserManager.getClientId());
                // The order id, order number and sysCenterId come from orderDetail, while the date
                // and person fields come from what is on screen.
                params.put("orderId", orderDetail.getId());
                params.put("orderNo", orderDetail.getOrderNo());
                params.put("sysCenterId", orderDetail.getSysCenterId());
                params.put("boExaminationDate", mSyscenter.getDate());
                params.put("name", edt_user_name.getText().toString());
                params.put("identityCardNo", edt_user_idcard.getText().toString());
                params.put("boCellPhoneNo", edt_user_mobile.getText().toString());

                // The format fills in 2, giving the path "/2/appointment/updateOrder.json"; the
                // reply is handed to a new am built with this activity.
                ApiClient.post(String.format("/%s/appointment/updateOrder.json", 2), params, new am(this));
            }
        } else if (v.getId() == R.id.btn_cancel) {
            // Cancel closes the screen without sending anything.
            finish();
        }
    }

    @Override
    protected final void initView() {
        super.initView();
        txt_order_no.setText(StringUtil.trim(orderDetail.getOrderNo()));
        edt_user_name.setText(StringUtil.trim(orderDetail.getName()));
        edt_user_idcard.setText(StringUtil.trim(orderDetail.getIdentityCardNo()));
        txt_user_age.setText(StringUtil.trim(orderDetail.getAge()));
        // Sex is shown from the order's sex id, code and name combined by getSexName; sex, age and
        // marriage are display-only and are not sent on submit.
        txt_user_sex.setText(DateFormatUtil.getSexName(orderDetail.getSexId(), orderDetail.getSexCode(), orderDetail.getSexName()));
        String marriageName = Dictionaries.getMarriageName(orderDetail.getMarryStateCode());
        txt_user_marriage.setText(marriageName);
        edt_user_mobile.setText(StringUtil.trim(orderDetail.getBoCellPhoneNo()));
        mSyscenter.setSysCenterId(orderDetail.getSysCenterId());
        mSyscenter.setCenterName(orderDetail.getSysCenterName());
        // mSyscenter is seeded with the order's center and date, and submit later reads the date
        // back from it.
        mSyscenter.setDate(orderDetail.getBoExaminationDate());
    }

    /**
     * 输入检测
     * */
    private boolean checkForm() {
        // Checks run in order and stop at the first failure, which shows a toast and focuses that
        // field; for example, an empty name plus a bad mobile reports only the name. Emptiness is
        // tested before validity for the ID card and the mobile, and the date check focuses
        // nothing.
        boolean isTrue = true;
        if (StringUtil.isEmpty(edt_user_name.getText().toString())) {
            ToastUtil.show(getContext(), "体检者姓名不能为空");
            edt_user_name.requestFocus();
            isTrue = false;
        }else if (StringUtil.isEmpty(edt_user_idcard.getText().toString())) {
            ToastUtil.show(getContext(), "身份证号不能为空");
            edt_user_idcard.requestFocus();
            isTrue = false;
        }else if (!idCardValidator.isValid(edt_user_idcard.getText().toString())) {
            ToastUtil.show(getContext(), "身份证号不合法");
            edt_user_idcard.requestFocus();
            isTrue = false;
        }else if (StringUtil.isEmpty(edt_user_mobile.getText().toString())) {
            ToastUtil.show(getContext(), "手机号不能为空");
            edt_user_mobile.requestFocus();
            isTrue = false;
        }else if (!DateFormatUtil.isMobileNo(edt_user_mobile.getText().toString())) {
            ToastUtil.show(getContext(), "手机号不合法");
            edt_user_mobile.requestFocus();
            isTrue = false;
        }else if (StringUtil.isEmpty(mSyscenter.getDate())) {
            ToastUtil.show(getContext(), "预约日期不能为空");
            isTrue = false;
        }
        return isTrue;
    }
}
