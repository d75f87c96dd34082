/*
 * Binds the three widgets of one tc_item_item row to a PagItemAdapter.ViewHolder and clears them
 * again. The ViewHolder constructor reaches this through ButterKnife.bind. A row layout lacking
 * any of the three ids throws at that point rather than producing a half-filled holder.
 */
package com.fenroria.kangjian.ui.user.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenroria.kangjian.R;

public class OrderDetailActivity$PagItemAdapter$ViewHolder$$ViewBinder<T extends OrderDetailActivity.PagItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_index, "field 'item_index'");
        target.item_index = finder.castView(view, R.id.item_index, "field 'item_index'");
        view = finder.findRequiredView(source, R.id.item_detail_indicatior, "field 'nav_view'");
        // nav_view is required here even though getView never updates it.
        target.nav_view = finder.castView(view, R.id.item_detail_indicatior, "field 'nav_view'");
        view = finder.findRequiredView(source, R.id.item_name, "field 'item_name'");
        target.item_name = finder.castView(view, R.id.item_name, "field 'item_name'");
    }
    
    @Override
    public void unbind(T target) {
        target.item_index = null;
        target.nav_view = null;
        target.item_name = null;
    }
}
