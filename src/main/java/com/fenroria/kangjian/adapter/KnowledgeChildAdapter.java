/*
 * List adapter that shows each KnowledgeItem as a row with its 1-based position and name. It uses
 * the same row layout as the children in KnowledgeExpandableAdapter.
 */
package com.fenroria.kangjian.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.packages.KnowledgeItem;

import java.util.List;

public final class KnowledgeChildAdapter extends BaseListAdapter<KnowledgeItem> {

    /**
     * Holds the constructor's context for inflating rows; the items themselves are read through
     * getItems().
     */
    private Context context2;
    private List<KnowledgeItem> items2;

    public KnowledgeChildAdapter(Context context, List<KnowledgeItem> items) {
        super(context, items);
        this.context2 = context;
        this.items2 = items;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        // A row is inflated and its views cached only when no recycled view is passed in.
        if (convertView == null) {
            convertView = LinearLayout.inflate(context2, R.layout.tj_item_expandlist_child, null);
            holder = new ChildViewHolder();
            holder.indexView = (TextView) convertView.findViewById(R.id.item_child_index);
            holder.textView = (TextView) convertView.findViewById(R.id.item_child_text);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        KnowledgeItem child = (KnowledgeItem) getItems().get(position);
        // Position 0 shows as 1. The number is turned into text first because setText with an int
        // would be read as a resource id.
        holder.indexView.setText((position + 1) + "");
        holder.textView.setText(child.getName());
        return convertView;
    }

    final class ChildViewHolder {
        public TextView indexView;
        public TextView textView;
    }
}
