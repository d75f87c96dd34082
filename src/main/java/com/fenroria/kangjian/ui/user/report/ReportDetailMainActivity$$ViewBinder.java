/*
 * Binds the detail screen's views: it stores the consult bar in the activity's field and attaches
 * click listeners to the counsel button and the consult-notice icon.
 */
package com.fenroria.kangjian.ui.user.report;

import android.view.View;

import butterknife.ButterKnife;

import com.fenroria.kangjian.R;

public class ReportDetailMainActivity$$ViewBinder<T extends ReportDetailMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the id; the quoted text names the field or
    // method in that error.
    view = finder.findRequiredView(source, R.id.layout_consult, "field 'layout_consult'");
    target.layout_consult = view;
    view = finder.findRequiredView(source, R.id.btn_counsel, "method 'artificialConsult'");
    view.setOnClickListener(new ArtificialConsultClickListener(this, target));
    view = finder.findRequiredView(source, R.id.img_counsel_notice, "method 'toConsultResordsView'");
    view.setOnClickListener(new ConsultRecordsClickListener(this, target));
  }

  @Override public void unbind(T target) {
    // Only the field is cleared on unbind; the two listeners stay on their views.
    target.layout_consult = null;
  }
}
