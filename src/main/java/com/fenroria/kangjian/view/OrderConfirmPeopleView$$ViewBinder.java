/*
 * ButterKnife binder for OrderConfirmPeopleView. It looks up five views by resource id in the
 * given source and assigns them to the target's package-private fields, and unbind sets them back
 * to null. findRequiredView fails, citing the quoted field description, if an id is not found, and
 * castView checks that the view has the expected type.
 */
package com.fenroria.kangjian.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenroria.kangjian.R;

public class OrderConfirmPeopleView$$ViewBinder<T extends OrderConfirmPeopleView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.txt_user_idcard = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_user_idcard, "field 'txt_user_idcard'"), R.id.txt_user_idcard, "field 'txt_user_idcard'");
        target.txt_user_marriage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_user_marriage, "field 'txt_user_marriage'"), R.id.txt_user_marriage, "field 'txt_user_marriage'");
        // The id spells userinfo in lower case, while the field is cb_save_userInfo. The message
        // names the field.
        target.cb_save_userInfo = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_save_userinfo, "field 'cb_save_userInfo'"), R.id.cb_save_userinfo, "field 'cb_save_userInfo'");
        target.txt_user_mobile = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_user_mobile, "field 'txt_user_mobile'"), R.id.txt_user_mobile, "field 'txt_user_mobile'");
        target.txt_user_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_user_name, "field 'txt_user_name'"), R.id.txt_user_name, "field 'txt_user_name'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, any call on the view that touches these fields would hit null.
        target.txt_user_idcard = null;
        target.txt_user_marriage = null;
        target.cb_save_userInfo = null;
        target.txt_user_mobile = null;
        target.txt_user_name = null;
    }
}
