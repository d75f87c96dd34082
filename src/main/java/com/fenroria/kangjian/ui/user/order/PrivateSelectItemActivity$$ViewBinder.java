/*
 * Binds PrivateSelectItemActivity's view fields to their layout IDs and wires its submit button
 * under ButterKnife's ViewBinder contract. bind finds each required view through the Finder, casts
 * it to the field's type and stores it on the target. unbind clears the same ten fields. Each ID
 * must exist in the bound layout, because findRequiredView throws when a view is missing; the
 * description strings only name the field in that error.
 */
package com.fenroria.kangjian.ui.user.order;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.fenroria.kangjian.R;

public class PrivateSelectItemActivity$$ViewBinder<T extends com.fenroria.kangjian.ui.user.order.PrivateSelectItemActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // One local is reused for each lookup: first find the view, then cast it by the same ID into
    // the field.
    view = finder.findRequiredView(source, R.id.com_appoint_step, "field 'appoint_step'");
    target.appoint_step = finder.castView(view, R.id.com_appoint_step, "field 'appoint_step'");
    view = finder.findRequiredView(source, R.id.item_right_desc2, "field 'package_price'");
    target.package_price = finder.castView(view, R.id.item_right_desc2, "field 'package_price'");
    view = finder.findRequiredView(source, R.id.item_left_icon, "field 'package_icon'");
    target.package_icon = finder.castView(view, R.id.item_left_icon, "field 'package_icon'");
    view = finder.findRequiredView(source, R.id.item_right_desc1, "field 'package_user'");
    target.package_user = finder.castView(view, R.id.item_right_desc1, "field 'package_user'");
    view = finder.findRequiredView(source, R.id.item_right_title, "field 'package_sys_name'");
    target.package_sys_name = finder.castView(view, R.id.item_right_title, "field 'package_sys_name'");
    view = finder.findRequiredView(source, R.id.tc_item_total, "field 'txt_total_price'");
    target.txt_total_price = finder.castView(view, R.id.tc_item_total, "field 'txt_total_price'");
    view = finder.findRequiredView(source, R.id.footer, "field 'footer'");
    // footer is declared as a plain View, so it is stored without a cast.
    target.footer = view;
    // The description names both the field and the method because this view also receives the
    // click listener below.
    view = finder.findRequiredView(source, R.id.tc_submit, "field 'btn_submit' and method 'onViewClick'");
    target.btn_submit = finder.castView(view, R.id.tc_submit, "field 'btn_submit'");
    // Matches the activity's @OnClick on tc_submit: a debounced tap goes to onViewClick with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_base_items, "field 'info_base_item_view'");
    target.info_base_item_view = finder.castView(view, R.id.info_base_items, "field 'info_base_item_view'");
    view = finder.findRequiredView(source, R.id.items_list, "field 'lv_base_items'");
    target.lv_base_items = finder.castView(view, R.id.items_list, "field 'lv_base_items'");
  }

  /**
   * Clears every field that bind set, so the target no longer holds references to the views.
   */
  @Override public void unbind(T target) {
    target.appoint_step = null;
    target.package_price = null;
    target.package_icon = null;
    target.package_user = null;
    target.package_sys_name = null;
    target.txt_total_price = null;
    target.footer = null;
    target.btn_submit = null;
    target.info_base_item_view = null;
    target.lv_base_items = null;
  }
}
