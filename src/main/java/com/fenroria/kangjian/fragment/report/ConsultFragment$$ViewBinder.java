/*
 * Binds the XListView with id mConsultRecords into ConsultFragment.mConsultRecords on bind,
 * failing when it is missing, and nulls that field on unbind so the fragment drops its view
 * reference.
 */
package com.fenroria.kangjian.fragment.report;

import android.view.View;

import butterknife.ButterKnife;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.widget.pulltorefresh.XListView;

public class ConsultFragment$$ViewBinder<T extends ConsultFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mConsultRecords = (XListView) finder.castView((View) finder.findRequiredView(source, R.id.mConsultRecords, "field 'mConsultRecords'"), R.id.mConsultRecords, "field 'mConsultRecords'");
  }

  @Override public void unbind(T target) {
    target.mConsultRecords = null;
  }
}
