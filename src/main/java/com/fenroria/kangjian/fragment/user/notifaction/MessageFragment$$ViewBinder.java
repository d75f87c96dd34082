/*
 * Butter Knife binder that assigns MessageFragment's progress bar, empty-data text and XListView
 * fields from views looked up by id in the given source, and clears those fields in unbind. The
 * field description passed with each lookup is used in the library's error message when a required
 * view is missing, so binding fails at once instead of leaving a null field.
 */
package com.fenroria.kangjian.fragment.user.notifaction;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.widget.pulltorefresh.XListView;

public class MessageFragment$$ViewBinder<T extends MessageFragment>
implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mProgressBar = (ProgressBar)finder.castView((View)finder.findRequiredView(source, R.id.pb_load, "field 'mProgressBar'"), R.id.pb_load, "field 'mProgressBar'");
        target.tv_data_empty = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_data_empty, "field 'tv_data_empty'"), R.id.tv_data_empty, "field 'tv_data_empty'");
        target.mListView = (XListView)finder.castView((View)finder.findRequiredView(source, R.id.msg_list, "field 'mListView'"), R.id.msg_list, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's references to the views, so a torn-down layout
        // is not kept alive through them.
        target.mProgressBar = null;
        target.tv_data_empty = null;
        target.mListView = null;
    }
}
