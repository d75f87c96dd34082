/*
 * Connects each view field of OrderDetailActivity to its widget in a layout, wires click handling
 * onto the footer buttons, and later clears those fields again. bind looks up each id in source
 * through the ButterKnife Finder, casts the view to the field's declared type and stores it on the
 * target. For the nine footer buttons it also installs a click listener built from this binder and
 * the target. unbind is the counterpart and must follow bind on the same target; after it runs,
 * the activity holds none of the widgets.
 */
package com.fenroria.kangjian.ui.user.order;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.view.InfoTemplateView;
import com.fenroria.kangjian.view.MyListView;

/**
 * The bound on T lets the same binder serve OrderDetailActivity or a subclass, because every field
 * it writes is declared on OrderDetailActivity and has package access rather than private access.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required. findRequiredView throws when source has no view with that id, and
     * castView throws when the view is not of the field's type. So one missing or mistyped widget
     * stops the whole bind instead of leaving a field null. A single local view is reused for
     * every lookup, because each listener is attached right after its field is assigned.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text appears only in error messages and names the Java field, not the id; for
        // example, a layout without R.id.txt_user fails with a message citing field 'txt_he_user'.
        view = finder.findRequiredView(source, R.id.txt_order_no, "field 'txt_order_no'");
        target.txt_order_no = finder.castView(view, R.id.txt_order_no, "field 'txt_order_no'");
        view = finder.findRequiredView(source, R.id.txt_mec, "field 'txt_mec'");
        target.txt_mec = finder.castView(view, R.id.txt_mec, "field 'txt_mec'");
        view = finder.findRequiredView(source, R.id.txt_order_state, "field 'txt_order_state'");
        target.txt_order_state = finder.castView(view, R.id.txt_order_state, "field 'txt_order_state'");
        view = finder.findRequiredView(source, R.id.txt_order_paytype, "field 'txt_order_paytype'");
        target.txt_order_paytype = finder.castView(view, R.id.txt_order_paytype, "field 'txt_order_paytype'");
        // Field and id names differ here: the widget with id txt_order_createdate is stored in
        // txt_order_date, so searching for either name alone finds only one side.
        view = finder.findRequiredView(source, R.id.txt_order_createdate, "field 'txt_order_date'");
        target.txt_order_date = finder.castView(view, R.id.txt_order_createdate, "field 'txt_order_date'");
        view = finder.findRequiredView(source, R.id.txt_user, "field 'txt_he_user'");
        target.txt_he_user = finder.castView(view, R.id.txt_user, "field 'txt_he_user'");
        view = finder.findRequiredView(source, R.id.txt_idcard, "field 'txt_he_idcard'");
        target.txt_he_idcard = finder.castView(view, R.id.txt_idcard, "field 'txt_he_idcard'");
        view = finder.findRequiredView(source, R.id.txt_mobile, "field 'txt_he_mobile'");
        target.txt_he_mobile = finder.castView(view, R.id.txt_mobile, "field 'txt_he_mobile'");
        view = finder.findRequiredView(source, R.id.txt_package, "field 'txt_he_package_name'");
        target.txt_he_package_name = finder.castView(view, R.id.txt_package, "field 'txt_he_package_name'");
        // The five MyListView fields bound here and below get their adapters in
        // OrderDetailActivity.initView, which calls setAdapter on them, so they must already be
        // assigned when it runs.
        view = finder.findRequiredView(source, R.id.tc_produce_list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.tc_produce_list, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.tc_gift_list, "field 'mGiftListView'");
        target.mGiftListView = finder.castView(view, R.id.tc_gift_list, "field 'mGiftListView'");
        view = finder.findRequiredView(source, R.id.tc_cunstom_list, "field 'mCustomListView'");
        target.mCustomListView = finder.castView(view, R.id.tc_cunstom_list, "field 'mCustomListView'");
        // vs_pay_notice is bound as a ViewStub. Once showOrderDetail makes it visible, the stub
        // inflates its layout and leaves the view tree, but this field still points at the stub.
        view = finder.findRequiredView(source, R.id.vs_pay_notice, "field 'vs_pay_notice'");
        target.vs_pay_notice = finder.castView(view, R.id.vs_pay_notice, "field 'vs_pay_notice'");
        view = finder.findRequiredView(source, R.id.package_items, "field 'testPackageView'");
        target.testPackageView = finder.castView(view, R.id.package_items, "field 'testPackageView'");
        view = finder.findRequiredView(source, R.id.recommend_projects, "field 'recommendView'");
        target.recommendView = finder.castView(view, R.id.recommend_projects, "field 'recommendView'");
        view = finder.findRequiredView(source, R.id.tc_recommend_list, "field 'mRecommendListView'");
        target.mRecommendListView = finder.castView(view, R.id.tc_recommend_list, "field 'mRecommendListView'");
        view = finder.findRequiredView(source, R.id.tc_base_list, "field 'mBaseListView'");
        target.mBaseListView = finder.castView(view, R.id.tc_base_list, "field 'mBaseListView'");
        view = finder.findRequiredView(source, R.id.base_items, "field 'baseView'");
        target.baseView = finder.castView(view, R.id.base_items, "field 'baseView'");
        view = finder.findRequiredView(source, R.id.custom_projects, "field 'customView'");
        target.customView = finder.castView(view, R.id.custom_projects, "field 'customView'");
        view = finder.findRequiredView(source, R.id.package_giftitems, "field 'giftView'");
        target.giftView = finder.castView(view, R.id.package_giftitems, "field 'giftView'");
        view = finder.findRequiredView(source, R.id.txt_date, "field 'txt_he_appoint_date'");
        target.txt_he_appoint_date = finder.castView(view, R.id.txt_date, "field 'txt_he_appoint_date'");
        view = finder.findRequiredView(source, R.id.txt_order_price, "field 'txt_order_price'");
        target.txt_order_price = finder.castView(view, R.id.txt_order_price, "field 'txt_order_price'");
        view = finder.findRequiredView(source, R.id.txt_product_price, "field 'txt_product_price'");
        target.txt_product_price = finder.castView(view, R.id.txt_product_price, "field 'txt_product_price'");
        view = finder.findRequiredView(source, R.id.txt_coupon_price, "field 'txt_coupon_price'");
        target.txt_coupon_price = finder.castView(view, R.id.txt_coupon_price, "field 'txt_coupon_price'");
        view = finder.findRequiredView(source, R.id.txt_invoice_price, "field 'txt_invoice_price'");
        target.txt_invoice_price = finder.castView(view, R.id.txt_invoice_price, "field 'txt_invoice_price'");
        view = finder.findRequiredView(source, R.id.txt_refund_amount, "field 'txt_refund_amount'");
        target.txt_refund_amount = finder.castView(view, R.id.txt_refund_amount, "field 'txt_refund_amount'");
        view = finder.findRequiredView(source, R.id.txt_pay_price_label, "field 'txt_pay_price_label'");
        target.txt_pay_price_label = finder.castView(view, R.id.txt_pay_price_label, "field 'txt_pay_price_label'");
        view = finder.findRequiredView(source, R.id.txt_pay_price, "field 'txt_pay_price'");
        target.txt_pay_price = finder.castView(view, R.id.txt_pay_price, "field 'txt_pay_price'");
        view = finder.findRequiredView(source, R.id.layout_footer, "field 'layout_footer'");
        target.layout_footer = finder.castView(view, R.id.layout_footer, "field 'layout_footer'");
        // For buttons, the description also names the method onViewClick. The listener is
        // constructed with both this binder and the target, and it is attached to the same view
        // object that was just cast into btn_order_cancel.
        view = finder.findRequiredView(source, R.id.btn_order_cancel, "field 'btn_order_cancel' and method 'onViewClick'");
        target.btn_order_cancel = finder.castView(view, R.id.btn_order_cancel, "field 'btn_order_cancel'");
        view.setOnClickListener(
                new OrderDetailViewClick8(this, target));
        // Each button gets its own listener instance. Here btn_order_pay pairs with
        // OrderDetailViewClick2, while btn_order_cancel above pairs with OrderDetailViewClick8. To
        // change one button's handling, find the class paired with it in this method rather than
        // going by the number.
        view = finder.findRequiredView(source, R.id.btn_order_pay, "field 'btn_order_pay' and method 'onViewClick'");
        target.btn_order_pay = finder.castView(view, R.id.btn_order_pay, "field 'btn_order_pay'");
        view.setOnClickListener(
                new OrderDetailViewClick2(this, target));
        view = finder.findRequiredView(source, R.id.btn_order_refund, "field 'btn_order_refund' and method 'onViewClick'");
        target.btn_order_refund = finder.castView(view, R.id.btn_order_refund, "field 'btn_order_refund'");
        view.setOnClickListener(
                new OrderDetailViewClick6(this, target));
        view = finder.findRequiredView(source, R.id.btn_order_look_refund, "field 'btn_order_look_refund' and method 'onViewClick'");
        target.btn_order_look_refund = finder.castView(view, R.id.btn_order_look_refund, "field 'btn_order_look_refund'");
        view.setOnClickListener(
                new OrderDetailViewClick1(this, target));
        view = finder.findRequiredView(source, R.id.btn_order_submit, "field 'btn_order_submit' and method 'onViewClick'");
        target.btn_order_submit = finder.castView(view, R.id.btn_order_submit, "field 'btn_order_submit'");
        view.setOnClickListener(
                new OrderDetailViewClick3(this, target));
        view = finder.findRequiredView(source, R.id.btn_appoint_edit, "field 'btn_appoint_edit' and method 'onViewClick'");
        target.btn_appoint_edit = finder.castView(view, R.id.btn_appoint_edit, "field 'btn_appoint_edit'");
        view.setOnClickListener(
                new OrderDetailViewClick7(this, target));
        view = finder.findRequiredView(source, R.id.btn_test_end, "field 'btn_test_end' and method 'onViewClick'");
        target.btn_test_end = finder.castView(view, R.id.btn_test_end, "field 'btn_test_end'");
        view.setOnClickListener(
                new OrderDetailViewClick9(this, target));
        view = finder.findRequiredView(source, R.id.btn_contact_service, "field 'btn_contact_service' and method 'onViewClick'");
        target.btn_contact_service = finder.castView(view, R.id.btn_contact_service, "field 'btn_contact_service'");
        view.setOnClickListener(
                new OrderDetailViewClick4(this, target));
        view = finder.findRequiredView(source, R.id.btn_schedule, "field 'btn_schedule' and method 'onViewClick'");
        target.btn_schedule = finder.castView(view, R.id.btn_schedule, "field 'btn_schedule'");
        view.setOnClickListener(
                new OrderDetailViewClick5(this, target));
    }
    
    /**
     * unbind only nulls the thirty-eight fields assigned in bind. The click listeners set in bind
     * stay attached to the buttons, so this drops the activity's references to the widgets without
     * detaching their handlers.
     */
    @Override
    public void unbind(T target) {
        // After unbind, any activity code that touches these fields, such as updateFooterButtons
        // or showOrderDetail, would throw a NullPointerException, so that code must not run on an
        // unbound target.
        target.txt_order_no = null;
        target.txt_mec = null;
        target.txt_order_state = null;
        target.txt_order_paytype = null;
        target.txt_order_date = null;
        target.txt_he_user = null;
        target.txt_he_idcard = null;
        target.txt_he_mobile = null;
        target.txt_he_package_name = null;
        target.mListView = null;
        target.mGiftListView = null;
        target.mCustomListView = null;
        target.vs_pay_notice = null;
        target.testPackageView = null;
        target.recommendView = null;
        target.mRecommendListView = null;
        target.mBaseListView = null;
        target.baseView = null;
        target.customView = null;
        target.giftView = null;
        target.txt_he_appoint_date = null;
        target.txt_order_price = null;
        target.txt_product_price = null;
        target.txt_coupon_price = null;
        target.txt_invoice_price = null;
        target.txt_refund_amount = null;
        target.txt_pay_price_label = null;
        target.txt_pay_price = null;
        target.layout_footer = null;
        target.btn_order_cancel = null;
        target.btn_order_pay = null;
        target.btn_order_refund = null;
        target.btn_order_look_refund = null;
        target.btn_order_submit = null;
        target.btn_appoint_edit = null;
        target.btn_test_end = null;
        target.btn_contact_service = null;
        target.btn_schedule = null;
    }
}
