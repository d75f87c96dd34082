/*
 * Binds ReportSelfFragment's two EditText fields and its submit button. bind finds each required
 * view, casts it into its field, and wraps the button click in SelfSubmitClickListener, which gets
 * the binder and the target. unbind clears only the two fields.
 */
package com.fenroria.kangjian.fragment.report;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.fenroria.kangjian.R;

public class ReportSelfFragment$$ViewBinder<T extends ReportSelfFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_report_heno, "field 'edt_report_heno'");
    target.edt_report_heno = (EditText) finder.castView(view, R.id.edt_report_heno, "field 'edt_report_heno'");
    view = finder.findRequiredView(source, R.id.edt_report_mobile, "field 'edt_report_mobile'");
    target.edt_report_mobile = (EditText) finder.castView(view, R.id.edt_report_mobile, "field 'edt_report_mobile'");
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
    view.setOnClickListener(new SelfSubmitClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.edt_report_heno = null;
    target.edt_report_mobile = null;
  }
}
