/*
 * Binds the order item selection screen's views from the inflated layout onto the activity's
 * fields, and routes taps on the submit button to onViewClick through a debouncing listener. bind
 * looks each view up by id and casts it to the field's declared type. unbind clears those same
 * fields, so bind has to run against a source that already holds the layout.
 */
package com.fenroria.kangjian.ui.user.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.framework.gloria.view.NetImageView;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.view.AppointStepView;

public class OrderSelectItemActivity$$ViewBinder<T extends com.fenroria.kangjian.ui.user.order.OrderSelectItemActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView raises an error that names the field when the id is not found under
        // source, so every view bound here must exist in the layout.
        target.footer = finder.findRequiredView(source, R.id.footer, "field 'footer'");
        View view;
        view = finder.findRequiredView(source, R.id.tc_submit, "field 'btn_submit' and method 'onViewClick'");
        target.btn_submit = finder.castView(view, R.id.tc_submit, "field 'btn_submit'");
        // The debouncing listener ignores further clicks until it re-enables itself, so a quick
        // double tap on submit reaches onViewClick once instead of starting two screens.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                      target.onViewClick(v);
                    }
                });
        // castView turns the found View into the field's type, such as TextView or NetImageView,
        // and reports the field name if the cast fails.
        target.package_name = finder.castView(finder.findRequiredView(source, R.id.item_right_title, "field 'package_name'"), R.id.item_right_title, "field 'package_name'");
        target.txt_total_price = finder.castView(finder.findRequiredView(source, R.id.tc_item_total, "field 'txt_total_price'"), R.id.tc_item_total, "field 'txt_total_price'");
        target.appoint_step = finder.castView(finder.findRequiredView(source, R.id.com_appoint_step, "field 'appoint_step'"), R.id.com_appoint_step, "field 'appoint_step'");
        target.package_price = finder.castView(finder.findRequiredView(source, R.id.item_right_desc2, "field 'package_price'"), R.id.item_right_desc2, "field 'package_price'");
        target.package_mec = finder.castView(finder.findRequiredView(source, R.id.item_right_desc1, "field 'package_mec'"), R.id.item_right_desc1, "field 'package_mec'");
        target.package_icon = finder.castView(finder.findRequiredView(source, R.id.item_left_icon, "field 'package_icon'"), R.id.item_left_icon, "field 'package_icon'");
    }

    @Override public void unbind(T target) {
        // Each field set in bind is set back to null here. The click listener stays attached to
        // the button view itself.
        target.footer = null;
        target.btn_submit = null;
        target.package_name = null;
        target.txt_total_price = null;
        target.appoint_step = null;
        target.package_price = null;
        target.package_mec = null;
        target.package_icon = null;
    }
}
