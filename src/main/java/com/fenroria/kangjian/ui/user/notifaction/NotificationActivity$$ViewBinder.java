/*
 * ButterKnife binder for NotificationActivity. bind looks up the header back image and the tab
 * radio group by id and assigns them to the annotated fields; unbind clears both references.
 */
package com.fenroria.kangjian.ui.user.notifaction;

import android.view.View;

import butterknife.ButterKnife;

import com.fenroria.kangjian.R;

public class NotificationActivity$$ViewBinder<T extends NotificationActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field text is used in the error message when a required view is missing.
        view = finder.findRequiredView(source, R.id.img_header_leftview, "field 'img_back'");
        target.img_back = finder.castView(view, R.id.img_header_leftview, "field 'img_back'");
        view = finder.findRequiredView(source, R.id.tab_nav_group, "field 'mRadioGroup'");
        target.mRadioGroup = finder.castView(view, R.id.tab_nav_group, "field 'mRadioGroup'");
    }

    @Override public void unbind(T target) {
        target.img_back = null;
        target.mRadioGroup = null;
    }
}
