/*
 * Looks up the six views of one consultation row and stores them on the row's ViewHolder, and
 * unbind nulls each of them. findRequiredView fails when an id is absent, so the row layout must
 * contain every id listed here. Both side containers are kept as plain Views, which is enough for
 * the adapter because it only changes their visibility.
 */
package com.fenroria.kangjian.fragment.report;

import android.view.View;

import butterknife.ButterKnife;

import com.fenroria.kangjian.R;

public class CopyOfConsultFragment$ConsultRecordAdapter$ViewHolder$$ViewBinder<T extends CopyOfConsultFragment.ConsultRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_right_user, "field 'img_right_user'");
        target.img_right_user = finder.castView(view, R.id.img_right_user, "field 'img_right_user'");
        view = finder.findRequiredView(source, R.id.img_user, "field 'img_user'");
        target.img_user = finder.castView(view, R.id.img_user, "field 'img_user'");
        view = finder.findRequiredView(source, R.id.txt_right_content, "field 'txt_right_content'");
        target.txt_right_content = finder.castView(view, R.id.txt_right_content, "field 'txt_right_content'");
        // There is no castView call because the field type is View, so the found view is stored
        // directly.
        view = finder.findRequiredView(source, R.id.layout_left, "field 'layout_left'");
        target.layout_left = view;
        view = finder.findRequiredView(source, R.id.txt_content, "field 'txt_content'");
        target.txt_content = finder.castView(view, R.id.txt_content, "field 'txt_content'");
        view = finder.findRequiredView(source, R.id.layout_right, "field 'layout_right'");
        target.layout_right = view;
    }

    @Override public void unbind(T target) {
        target.img_right_user = null;
        target.img_user = null;
        target.txt_right_content = null;
        target.layout_left = null;
        target.txt_content = null;
        target.layout_right = null;
    }
}
