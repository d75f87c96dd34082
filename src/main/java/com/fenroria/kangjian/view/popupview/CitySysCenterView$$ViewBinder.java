/*
 * Binds CitySysCenterView's annotated fields: bind looks up each id in the source view through the
 * ButterKnife finder and stores the cast view in the target, and unbind clears the fields again.
 */
package com.fenroria.kangjian.view.popupview;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenroria.kangjian.R;

public class CitySysCenterView$$ViewBinder<T extends CitySysCenterView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when an id is missing, and castView
   * fails when the view has another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pb_load, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.pb_load, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.tv_data_empty, "field 'tv_noData'");
    target.tv_noData = (TextView) finder.castView(view, R.id.tv_data_empty, "field 'tv_noData'");
    view = finder.findRequiredView(source, R.id.l_mlistview, "field 'mListView_l'");
    target.mListView_l = (ListView) finder.castView(view, R.id.l_mlistview, "field 'mListView_l'");
    view = finder.findRequiredView(source, R.id.r_mlistview, "field 'mListView_r'");
    target.mListView_r = (ListView) finder.castView(view, R.id.r_mlistview, "field 'mListView_r'");
    view = finder.findRequiredView(source, R.id.lv_layout, "field 'lv_layout'");
    // lv_layout is declared as a plain View, so no cast is needed.
    target.lv_layout = view;
  }

  @Override public void unbind(T target) {
    // Clears the same five fields so the target no longer holds the views.
    target.mProgressBar = null;
    target.tv_noData = null;
    target.mListView_l = null;
    target.mListView_r = null;
    target.lv_layout = null;
  }
}
