/*
 * Binding for OrderModifyActivity: bind looks up each required view in source by id, casts it into
 * the matching target field, and attaches click listeners to the submit and cancel buttons, while
 * unbind clears the same fields. findRequiredView fails with the given description when an id is
 * absent, so the layout must contain every id listed here.
 */
package com.fenroria.kangjian.ui.user.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.view.OrderConfirmSyscenterView;

public class OrderModifyActivity$$ViewBinder<T extends com.fenroria.kangjian.ui.user.order.OrderModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_order_no, "field 'txt_order_no'");
    target.txt_order_no = finder.castView(view, R.id.txt_order_no, "field 'txt_order_no'");
    view = finder.findRequiredView(source, R.id.txt_user_sex, "field 'txt_user_sex'");
    target.txt_user_sex = finder.castView(view, R.id.txt_user_sex, "field 'txt_user_sex'");
    view = finder.findRequiredView(source, R.id.txt_user_marriage, "field 'txt_user_marriage'");
    target.txt_user_marriage = finder.castView(view, R.id.txt_user_marriage, "field 'txt_user_marriage'");
    // The description names both the field and the method, since this view also gets the
    // onViewClick listener; the field cast uses the shorter text.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClick'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable post runs, so a
    // quick double tap on submit is handled once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onViewClick'");
    target.btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'");
    // Cancel goes to the same onViewClick, which tells the two buttons apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.order_syscenter, "field 'mSyscenter'");
    target.mSyscenter = finder.castView(view, R.id.order_syscenter, "field 'mSyscenter'");
    view = finder.findRequiredView(source, R.id.txt_user_age, "field 'txt_user_age'");
    target.txt_user_age = finder.castView(view, R.id.txt_user_age, "field 'txt_user_age'");
    view = finder.findRequiredView(source, R.id.edt_user_name, "field 'edt_user_name'");
    target.edt_user_name = finder.castView(view, R.id.edt_user_name, "field 'edt_user_name'");
    view = finder.findRequiredView(source, R.id.edt_user_idcard, "field 'edt_user_idcard'");
    target.edt_user_idcard = finder.castView(view, R.id.edt_user_idcard, "field 'edt_user_idcard'");
    view = finder.findRequiredView(source, R.id.edt_user_mobile, "field 'edt_user_mobile'");
    target.edt_user_mobile = finder.castView(view, R.id.edt_user_mobile, "field 'edt_user_mobile'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the activity drop its view references; the listeners set in
    // bind are not removed here.
    target.txt_order_no = null;
    target.txt_user_sex = null;
    target.txt_user_marriage = null;
    target.btn_submit = null;
    target.btn_cancel = null;
    target.mSyscenter = null;
    target.txt_user_age = null;
    target.edt_user_name = null;
    target.edt_user_idcard = null;
    target.edt_user_mobile = null;
  }
}
