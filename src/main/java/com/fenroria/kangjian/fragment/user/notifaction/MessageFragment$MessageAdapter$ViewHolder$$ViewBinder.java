/*
 * Butter Knife binder for a message row's view holder: it fills the read-state image, time text
 * and content text from views found by id in the row, and nulls them again in unbind.
 * findRequiredView fails with the given field description when a row layout lacks one of the ids,
 * so every row layout the adapter inflates must contain all three.
 */
package com.fenroria.kangjian.fragment.user.notifaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenroria.kangjian.R;

public class MessageFragment$MessageAdapter$ViewHolder$$ViewBinder<T extends MessageFragment.MessageAdapter.ViewHolder>
implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.img_state = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_state, "field 'img_state'"), R.id.img_state, "field 'img_state'");
        target.txt_time = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_time, "field 'txt_time'"), R.id.txt_time, "field 'txt_time'");
        target.txt_content = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_content, "field 'txt_content'"), R.id.txt_content, "field 'txt_content'");
    }

    @Override
    public void unbind(T target) {
        target.img_state = null;
        target.txt_time = null;
        target.txt_content = null;
    }
}
