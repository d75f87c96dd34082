/*
 * Binds ReportOtherFragment's annotated views. bind looks up each required view in source, casts
 * it into its field, and attaches click listeners to the relationship field and the submit button.
 * unbind nulls the four view fields. findRequiredView throws with the given description when an id
 * is missing from the layout.
 */
package com.fenroria.kangjian.fragment.report;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenroria.kangjian.R;

public class ReportOtherFragment$$ViewBinder<T extends ReportOtherFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_guanxi, "field 'mEtGuanxi' and method 'showGuanxi'");
    target.mEtGuanxi = (TextView) finder.castView(view, R.id.et_guanxi, "field 'mEtGuanxi'");
    // The click listener is given both this binder and the target; the description string names
    // showGuanxi as the bound method.
    view.setOnClickListener(new OtherGuanxiClickListener(this, target));
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = (EditText) finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'mEtMobile'");
    target.mEtMobile = (EditText) finder.castView(view, R.id.et_mobile, "field 'mEtMobile'");
    view = finder.findRequiredView(source, R.id.et_testno, "field 'mEtTestNo'");
    target.mEtTestNo = (EditText) finder.castView(view, R.id.et_testno, "field 'mEtTestNo'");
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
    // Submit has no field of its own and only gets a click listener.
    view.setOnClickListener(new OtherSubmitClickListener(this, target));
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mEtGuanxi = null;
    target.mEtName = null;
    target.mEtMobile = null;
    target.mEtTestNo = null;
  }
}
