/*
 * Binds the ReportTabhost with id mtabhost into ReportDetailFragment.tabhost on bind, failing when
 * it is missing, and nulls that field on unbind.
 */
package com.fenroria.kangjian.fragment.report;

import android.view.View;

import butterknife.ButterKnife;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.view.ReportTabhost;

public class ReportDetailFragment$$ViewBinder<T extends ReportDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tabhost = (ReportTabhost) finder.castView((View) finder.findRequiredView(source, R.id.mtabhost, "field 'tabhost'"), R.id.mtabhost, "field 'tabhost'");
  }

  @Override public void unbind(T target) {
    target.tabhost = null;
  }
}
