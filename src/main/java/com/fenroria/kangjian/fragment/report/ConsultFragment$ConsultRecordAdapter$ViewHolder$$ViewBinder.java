/*
 * Fills a ConsultFragment row ViewHolder from an inflated row view: bind looks up six required
 * views by id, casting the text and image ones to their widget types, and unbind nulls the same
 * six fields. ViewHolder's constructor triggers bind through ButterKnife.bind, so each row view is
 * searched only once, when it is first inflated.
 */
package com.fenroria.kangjian.fragment.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenroria.kangjian.R;

public class ConsultFragment$ConsultRecordAdapter$ViewHolder$$ViewBinder<T extends ConsultFragment.ConsultRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.txt_content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_content, "field 'txt_content'"), R.id.txt_content, "field 'txt_content'");
    target.img_user = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_user, "field 'img_user'"), R.id.img_user, "field 'img_user'");
    target.txt_right_content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_right_content, "field 'txt_right_content'"), R.id.txt_right_content, "field 'txt_right_content'");
    // The two bubble containers are only switched between visible and gone, so they stay plain
    // View with no cast.
    target.layout_left = (View) finder.findRequiredView(source, R.id.layout_left, "field 'layout_left'");
    target.layout_right = (View) finder.findRequiredView(source, R.id.layout_right, "field 'layout_right'");
    target.img_right_user = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_right_user, "field 'img_right_user'"), R.id.img_right_user, "field 'img_right_user'");
  }

  @Override public void unbind(T target) {
    target.txt_content = null;
    target.img_user = null;
    target.txt_right_content = null;
    target.layout_left = null;
    target.layout_right = null;
    target.img_right_user = null;
  }
}
