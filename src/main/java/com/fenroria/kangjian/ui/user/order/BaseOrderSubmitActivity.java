/*
 * Base screen for submitting an order. A subclass fills the protected order fields, calls
 * bindOrderData to push them into the bound views, and can override onSubmitValidated as the hook
 * that runs once the form passes its checks. refreshTradePrice recomputes the shown total from
 * tradePrice, the invoice delivery fee when the invoice box is ticked, and the selected coupon.
 * Clicks on the invoice and coupon rows start InvoiceInputActivity or CouponSelectActivity for a
 * result, and onActivityResult stores what comes back in invoiceInfo or couponInfo before
 * refreshing the total.
 */
package com.fenroria.kangjian.ui.user.order;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.framework.gloria.util.BigDecimalUtil;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.CouponInfo;
import com.fenroria.kangjian.bean.CouponScene;
import com.fenroria.kangjian.bean.InvoiceInfo;
import com.fenroria.kangjian.bean.user.UserInfo;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.common.util.ToastUtil;
import com.fenroria.kangjian.ui.base.BaseActivity;
import com.fenroria.kangjian.ui.user.coupon.CouponSelectActivity;
import com.fenroria.kangjian.ui.user.invoice.InvoiceInputActivity;
import com.fenroria.kangjian.view.OrderConfirmPeopleView;
import com.fenroria.kangjian.view.OrderConfirmSyscenterView;
import com.fenroria.kangjian.view.PaymentView;

public class BaseOrderSubmitActivity extends BaseActivity {

    /**
     * Two distinct request codes let onActivityResult tell the coupon result apart from the
     * invoice result.
     */
    private final int couponRequestCode = 35;
    private final int invoiceRequestCode = 36;

    @Bind(R.id.order_people)
    OrderConfirmPeopleView mPeopleView;

    @Bind(R.id.order_syscenter)
    OrderConfirmSyscenterView mSyscenterView;

    @Bind(R.id.order_payment)
    PaymentView paymentView;


    @Bind(R.id.cb_getReport)
    CheckBox cb_getReport;

    @Bind(R.id.layout_invoice1)
    View layout_invoice1;

    @Bind(R.id.layout_invoice2)
    View layout_invoice2;

    @Bind(R.id.cb_invoice)
    CheckBox cb_invoice;


    /**
     * bindOrderData sets this to a fresh InvoiceInfo holding only the delivery company and fee,
     * the invoice screen's result replaces it, and resetInvoiceAndCoupon clears it.
     */
    protected InvoiceInfo invoiceInfo;


    @Bind(R.id.txt_invoice_title)
    TextView txt_invoice_title;

    @Bind(R.id.txt_invoice_fee)
    TextView txt_invoice_fee;


    @Bind(R.id.txt_trade_price)
    TextView txt_trade_price;

    @Bind(R.id.txt_yhj)
    TextView txt_yhj;

    @Bind(R.id.txt_yhj_desc)
    TextView txt_yhj_desc;

    @Bind(R.id.btn_invoice_edit)
    Button btn_invoice_edit;

    @Bind(R.id.tc_submit)
    Button btn_submit;

    /**
     * Null means no coupon is chosen, and refreshTradePrice subtracts the amount only when it is
     * set.
     */
    protected CouponInfo couponInfo;

    protected String orderId;

    protected String defaultPayMode;

    protected UserInfo userInfo;

    protected String sysCenterId;
    protected String sysCenterName;

    /**
     * Base amount as a decimal string; every total shown is computed from it, never from the text
     * already on screen.
     */
    protected String tradePrice;

    protected String paymentType;

    protected String deliverCompany; // 配送公司
    protected String deliverPrice; // 配送费用

    /**
     * With 1 the report checkbox stays ticked and visible, and bindOrderData unticks and hides it
     * for any other value.
     */
    protected int reportFlag = 1;


    // 隐藏发票和优惠卷区域，并清空已选的发票和优惠卷
    void resetInvoiceAndCoupon() {
        if (layout_invoice1.getVisibility() != View.GONE) {
            layout_invoice1.setVisibility(View.GONE);
        }
        if (layout_invoice2.getVisibility() != View.GONE) {
            layout_invoice2.setVisibility(View.GONE);
        }
        setCouponLayoutVisible(false);
        // After this, submitting with the invoice box ticked stops at the enter-invoice toast
        // until a new invoice comes back.
        invoiceInfo = null;
        cb_invoice.setChecked(false);
        txt_invoice_title.setText("");
        txt_invoice_fee.setText("");
        couponInfo = null;
        // This is the same label that onActivityResult and clearUnusableCoupon show when no coupon
        // is set.
        txt_yhj_desc.setText("使用优惠卷");
    }

    private void setCouponLayoutVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so the hidden coupon row takes no space in the layout.
        int visible = isVisible ? View.VISIBLE : View.GONE;
        // layout_yhj has no bound field, so it is looked up again on each call.
        findViewById(R.id.layout_yhj).setVisibility(visible);
    }

    // 显示发票和优惠卷区域
    void showInvoiceAndCoupon() {
        // Only the first invoice row is shown here; layout_invoice2 stays hidden until an invoice
        // comes back from InvoiceInputActivity.
        if (layout_invoice1.getVisibility() != View.VISIBLE) {
            layout_invoice1.setVisibility(View.VISIBLE);
        }
        setCouponLayoutVisible(true);
    }

    // 已选优惠卷在当前条件下不可用时清除
    void clearUnusableCoupon() {
        // The scene is rebuilt from the current amount, user, center, invoice box and payment
        // mode, so calling this after any of them changes drops a coupon that no longer fits.
        if (couponInfo != null && !DateFormatUtil.isCouponUsable(buildCouponScene(), couponInfo)) {
            couponInfo = null;
            txt_yhj_desc.setText("使用优惠卷");
        }
    }

    // 刷新交易金额
    final void refreshTradePrice() {

        // Example: tradePrice "100", the invoice box ticked with a delivery fee of "10", and a
        // coupon amount of "20" give 100 + 10 − 20 = 90, which formatPrice turns into the shown
        // text. The fee is added only when an invoiceInfo exists and the box is ticked.
        String trade_price = tradePrice;
        if (invoiceInfo != null && cb_invoice.isChecked()) {
            trade_price = BigDecimalUtil.stringAdd(trade_price,
                    invoiceInfo.getDeliverPrice());
        }
        if (couponInfo != null) {
            trade_price = BigDecimalUtil.stringSub(trade_price,
                    couponInfo.getAmount());
        }
        txt_trade_price.setText(DateFormatUtil.formatPrice(trade_price));
    }

    protected final void navigateToResult(String _orderId, String orderNumber) {
        Intent intent = new Intent();
        intent.putExtra("orderId", _orderId);
        intent.putExtra("orderNo", orderNumber);
        // Online payment goes to the pay screen and any other mode goes straight to the result
        // screen; finish then closes this form so back does not return to it.
        if ("online".equals(paymentView.getSelectedCode())) {
            intent.setClass(getContext(), OrderPayActivity.class);
        } else {
            intent.setClass(getContext(), OrderCreateResultActivity.class);
        }
        startActivity(intent);
        finish();
    }

    protected final void bindOrderData() {
        // userInfo, sysCenterId, sysCenterName, paymentType, reportFlag, deliverCompany,
        // deliverPrice, defaultPayMode and tradePrice must all be set before this call.
        mPeopleView.setUserInfo(userInfo);

        mSyscenterView.setSysCenterId(sysCenterId);
        mSyscenterView.setCenterName(sysCenterName);

        paymentView.setCodes(paymentType);

        if (reportFlag == 1) {
            cb_getReport.setChecked(true);
        } else {
            cb_getReport.setChecked(false);
            cb_getReport.setVisibility(View.GONE);
        }

        // The delivery fee is copied into invoiceInfo so that refreshTradePrice can add it as soon
        // as the invoice box is ticked.
        invoiceInfo = new InvoiceInfo();
        invoiceInfo.setDeliverCompany(deliverCompany);
        invoiceInfo.setDeliverPrice(deliverPrice);

        paymentView.setCallback(new PaymentChangeListener(this));


        cb_invoice.setOnCheckedChangeListener(new InvoiceCheckListener(this));

        paymentView.selectByCode(defaultPayMode);

        // The starting total is the plain tradePrice, without the invoice fee or any coupon.
        txt_trade_price.setText(DateFormatUtil.formatPrice(tradePrice));
    }


    @OnClick({R.id.btn_invoice_edit, R.id.txt_yhj, R.id.tc_submit})
    public void onViewClick(View view) {
        if (view.getId() == R.id.btn_invoice_edit) // 编辑发票
        {
            // Sends the current invoiceInfo and center id, and the result comes back under
            // invoiceRequestCode.
            Intent intent = new Intent(getContext(), InvoiceInputActivity.class);
            intent.putExtra("invoice", invoiceInfo);
            intent.putExtra("sysCenterId", sysCenterId);
            startActivityForResult(intent, invoiceRequestCode);
        } else if (view.getId() == R.id.txt_yhj) // 优惠卷
        {
            // Sends the current coupon scene, the order id and the present selection, and the
            // chosen coupon comes back under couponRequestCode.
            Intent intent = new Intent(getContext(), CouponSelectActivity.class);
            intent.putExtra("CouponScene", buildCouponScene());
            intent.putExtra("orderId", orderId);
            intent.putExtra("selectCouponInfo", couponInfo);
            startActivityForResult(intent, couponRequestCode);
        } else if (view.getId() == R.id.tc_submit) // 提交
        {
            // The checks run in order, so only the first failure is shown: exam date, payment
            // mode, invoice only with online payment, then invoice data present. For example,
            // ticking the invoice box with an offline mode shows the online-only toast even when a
            // date and a mode are set.
            boolean isValid = false;
            if (StringUtil.isEmpty(mSyscenterView.getDate())) {
                ToastUtil.show(getContext(),
                        getString(R.string.msg_examDate_empty));
            } else if (StringUtil.isEmpty(paymentView.getSelectedCode())) {
                ToastUtil.show(getContext(), "请选择支付方式");
            } else if (cb_invoice.isChecked()
                    && !"online".equals(paymentView.getSelectedCode())) {
                ToastUtil.show(getContext(), "只有在线支付才能领取发票");
            } else if (cb_invoice.isChecked() && invoiceInfo == null) {
                ToastUtil.show(getContext(), "请输入发票信息");
            } else {
                isValid = true;
            }

            if (isValid) {
                onSubmitValidated();
            }

        }

    }

    /**
     * Empty by default; it runs only after every check in onViewClick has passed.
     */
    protected void onSubmitValidated() {
        // 表单校验通过后调用
    }

    protected CouponScene buildCouponScene() {
        CouponScene scene = new CouponScene();
        scene.setAmount(tradePrice);
        // userInfo must be set before this call, because its age and sex code are read here.
        scene.setAge(userInfo.getAge());
        scene.setCenter(sysCenterId);
        scene.setGender(userInfo.getSexCode());
        scene.setInvoice(cb_invoice.isChecked());
        scene.setPayMode(paymentView.getSelectedCode());
        return scene;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled results are ignored, which leaves the current coupon and invoice as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == couponRequestCode) // 返回优惠卷信息
            {
                // A null extra clears the coupon and restores the default label.
                couponInfo = (CouponInfo) data.getSerializableExtra("selectCouponInfo");
                if (couponInfo != null) {
                    txt_yhj_desc.setText(couponInfo.getCouponName());
                } else {
                    txt_yhj_desc.setText("使用优惠卷");
                }
                refreshTradePrice();
            } else if (requestCode == invoiceRequestCode) // 返回发票信息
            {
                // layout_invoice2 and the two invoice text views are made visible even when the
                // returned invoice is null, and in that case their old text stays.
                invoiceInfo = (InvoiceInfo) data.getSerializableExtra("invoiceInfo");
                if (layout_invoice2.getVisibility() != View.VISIBLE)
                    layout_invoice2.setVisibility(View.VISIBLE);

                if (txt_invoice_title.getVisibility() == View.GONE) {
                    txt_invoice_title.setVisibility(View.VISIBLE);
                    txt_invoice_fee.setVisibility(View.VISIBLE);
                }
                if (invoiceInfo != null) {
                    txt_invoice_title.setText("发票抬头: " + invoiceInfo.getCompanyName());
                    txt_invoice_fee.setText(Html.fromHtml(getString(R.string.invoice_fee, invoiceInfo.getDeliverPrice(),
                            StringUtil.trim(invoiceInfo.getDeliverCompany()))));
                }

                // The total changes only while the box is ticked, because refreshTradePrice adds
                // the fee only in that case.
                if (cb_invoice.isChecked()) {
                    refreshTradePrice();
                }
            }
        }
    }
}
