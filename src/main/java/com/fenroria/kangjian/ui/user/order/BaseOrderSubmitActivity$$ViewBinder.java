/*
 * Looks up each view of the order-submit screen by id, casts it to the type of the matching field
 * on the target activity and stores it there. Three clickable views also get an
 * OrderSubmitClickListener built from this binder and the target. bind must run once the layout
 * holding these ids is in place, because findRequiredView fails when an id is missing from it.
 * unbind clears the same fourteen fields so the activity drops its view references. Field names
 * and ids differ in places, such as btn_submit being read from tc_submit.
 */
package com.fenroria.kangjian.ui.user.order;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.view.OrderConfirmPeopleView;
import com.fenroria.kangjian.view.OrderConfirmSyscenterView;
import com.fenroria.kangjian.view.PaymentView;

public class BaseOrderSubmitActivity$$ViewBinder<T extends BaseOrderSubmitActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup, and each castView call and listener setup works on
		// the view found just above it.
		View view;
		view = finder.findRequiredView(source, R.id.txt_invoice_fee, "field 'txt_invoice_fee'");
		target.txt_invoice_fee = (TextView) finder.castView(view, R.id.txt_invoice_fee, "field 'txt_invoice_fee'");
		// The description string names both the field and onViewClick, and it becomes the error
		// text if this id is not found in the layout.
		view = finder.findRequiredView(source, R.id.btn_invoice_edit, "field 'btn_invoice_edit' and method 'onViewClick'");
		target.btn_invoice_edit = (Button) finder.castView(view, R.id.btn_invoice_edit, "field 'btn_invoice_edit'");
		// Each clickable view gets its own listener instance, and all of them are built from the
		// same binder and target.
		view.setOnClickListener(
			new OrderSubmitClickListener(
				this, target
			)
		);
		view = finder.findRequiredView(source, R.id.order_people, "field 'mPeopleView'");
		target.mPeopleView = (OrderConfirmPeopleView) finder.castView(view, R.id.order_people, "field 'mPeopleView'");
		// layout_invoice1 and layout_invoice2 are stored without a cast because their fields are
		// declared as plain View.
		view = finder.findRequiredView(source, R.id.layout_invoice1, "field 'layout_invoice1'");
		target.layout_invoice1 = view;
		view = finder.findRequiredView(source, R.id.txt_yhj, "field 'txt_yhj' and method 'onViewClick'");
		target.txt_yhj = (TextView) finder.castView(view, R.id.txt_yhj, "field 'txt_yhj'");
		view.setOnClickListener(
			new OrderSubmitClickListener(
				this, target
			)
		);
		view = finder.findRequiredView(source, R.id.layout_invoice2, "field 'layout_invoice2'");
		target.layout_invoice2 = view;
		view = finder.findRequiredView(source, R.id.cb_invoice, "field 'cb_invoice'");
		target.cb_invoice = (CheckBox) finder.castView(view, R.id.cb_invoice, "field 'cb_invoice'");
		view = finder.findRequiredView(source, R.id.order_syscenter, "field 'mSyscenterView'");
		target.mSyscenterView = (OrderConfirmSyscenterView) finder.castView(view, R.id.order_syscenter, "field 'mSyscenterView'");
		view = finder.findRequiredView(source, R.id.txt_trade_price, "field 'txt_trade_price'");
		target.txt_trade_price = (TextView) finder.castView(view, R.id.txt_trade_price, "field 'txt_trade_price'");
		view = finder.findRequiredView(source, R.id.order_payment, "field 'paymentView'");
		target.paymentView = (PaymentView) finder.castView(view, R.id.order_payment, "field 'paymentView'");
		view = finder.findRequiredView(source, R.id.cb_getReport, "field 'cb_getReport'");
		target.cb_getReport = (CheckBox) finder.castView(view, R.id.cb_getReport, "field 'cb_getReport'");
		// The id is tc_submit while the field is btn_submit, and onViewClick also checks
		// tc_submit, so a layout change must keep this id.
		view = finder.findRequiredView(source, R.id.tc_submit, "field 'btn_submit' and method 'onViewClick'");
		target.btn_submit = (Button) finder.castView(view, R.id.tc_submit, "field 'btn_submit'");
		view.setOnClickListener(
			new OrderSubmitClickListener(
				this, target
			)
		);
		view = finder.findRequiredView(source, R.id.txt_yhj_desc, "field 'txt_yhj_desc'");
		target.txt_yhj_desc = (TextView) finder.castView(view, R.id.txt_yhj_desc, "field 'txt_yhj_desc'");
		view = finder.findRequiredView(source, R.id.txt_invoice_title, "field 'txt_invoice_title'");
		target.txt_invoice_title = (TextView) finder.castView(view, R.id.txt_invoice_title, "field 'txt_invoice_title'");
	}

	@Override
	public void unbind(T target) {
		// Every field assigned in bind is cleared here, so a field added to bind needs a matching
		// line in this method.
		target.txt_invoice_fee = null;
		target.btn_invoice_edit = null;
		target.mPeopleView = null;
		target.layout_invoice1 = null;
		target.txt_yhj = null;
		target.layout_invoice2 = null;
		target.cb_invoice = null;
		target.mSyscenterView = null;
		target.txt_trade_price = null;
		target.paymentView = null;
		target.cb_getReport = null;
		target.btn_submit = null;
		target.txt_yhj_desc = null;
		target.txt_invoice_title = null;
	}
}
