/*
 * Finds the audit screen's views by id, casts them to the target activity's field types and stores
 * them on it. The submit and order-detail buttons also get listeners built from this binder and
 * the target, and their description strings name auditSubmit and toOrderDetail. unbind clears each
 * of the seven fields that bind sets.
 */
package com.fenroria.kangjian.ui.user.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.view.AppointStepView;

public class OrderAuditActivity$$ViewBinder<T extends OrderAuditActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with this description if btn_submit is missing from the layout.
		view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'auditSubmit'");
		target.btn_submit = (Button) finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
		view.setOnClickListener(
			new AuditSubmitClickListener(
				this, target
			)
		);
		view = finder.findRequiredView(source, R.id.btn_toOrderDetail, "field 'btn_toOrderDetail' and method 'toOrderDetail'");
		target.btn_toOrderDetail = (Button) finder.castView(view, R.id.btn_toOrderDetail, "field 'btn_toOrderDetail'");
		view.setOnClickListener(
			new OrderAuditToDetailClick(
				this, target
			)
		);
		// layout_result and layout_desc are kept as plain View, so no cast is needed for them.
		view = finder.findRequiredView(source, R.id.layout_result, "field 'layout_result'");
		target.layout_result = view;
		view = finder.findRequiredView(source, R.id.txt_desc2, "field 'txt_desc2'");
		target.txt_desc2 = (TextView) finder.castView(view, R.id.txt_desc2, "field 'txt_desc2'");
		view = finder.findRequiredView(source, R.id.com_appoint_step, "field 'appoint_step'");
		target.appoint_step = (AppointStepView) finder.castView(view, R.id.com_appoint_step, "field 'appoint_step'");
		view = finder.findRequiredView(source, R.id.layout_desc, "field 'layout_desc'");
		target.layout_desc = view;
		view = finder.findRequiredView(source, R.id.txt_desc1, "field 'txt_desc1'");
		target.txt_desc1 = (TextView) finder.castView(view, R.id.txt_desc1, "field 'txt_desc1'");
	}

	@Override
	public void unbind(T target) {
		target.btn_submit = null;
		target.btn_toOrderDetail = null;
		target.layout_result = null;
		target.txt_desc2 = null;
		target.appoint_step = null;
		target.layout_desc = null;
		target.txt_desc1 = null;
	}
}
