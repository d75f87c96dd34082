/*
 * Two-level list of KnowledgeItems. Groups come from the supplied list and children from each
 * group's getChildren(). Group rows show the name and an up or down arrow for the expanded state;
 * child rows show a 1-based index within the group and the name. setGroups swaps in a new list and
 * refreshes the view, and a null list shows as empty.
 */
package com.fenroria.kangjian.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.packages.KnowledgeItem;

import java.util.List;

public final class KnowledgeExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<KnowledgeItem> groups;

    public KnowledgeExpandableAdapter(Context context, List<KnowledgeItem> groups) {
        this.context = context;
        this.groups = groups;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged so the view rebinds against it.
     */
    public final void setGroups(final List<KnowledgeItem> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // This does not check the child list for null. getChildrenCount returns 0 in that case, so
        // it is not called for such groups.
        return groups != null && groups.get(groupPosition) != null
                ? groups.get(groupPosition).getChildren().get(childPosition) : null;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final View getChildView(
            int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            convertView = LinearLayout.inflate(context, R.layout.tj_item_expandlist_child, null);
            holder = new ChildViewHolder();
            holder.indexView = (TextView) convertView.findViewById(R.id.item_child_index);
            holder.textView = (TextView) convertView.findViewById(R.id.item_child_text);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        KnowledgeItem child = (KnowledgeItem) getChild(groupPosition, childPosition);
        // Numbering restarts in each group: the first child of every group shows 1. The number is
        // passed as text so setText does not treat it as a resource id.
        holder.indexView.setText((childPosition + 1) + "");
        holder.textView.setText(child.getName());

        return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // A null list, a null group or a null child list each count as no children.
        return groups != null && groups.get(groupPosition) != null
                && groups.get(groupPosition).getChildren() != null ? groups.get(groupPosition).getChildren().size() : 0;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return groups != null ? groups.get(groupPosition) : null;
    }

    @Override
    public final int getGroupCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(
            int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = LinearLayout.inflate(context, R.layout.tj_item_expandlist_group, null);
            holder = new GroupViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.item_group_text);
            holder.indicatorView = (ImageView) convertView.findViewById(R.id.item_group_indicator);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        KnowledgeItem groupKnowledge = (KnowledgeItem) groups.get(groupPosition);
        holder.nameView.setText(groupKnowledge.getName());
        // The arrow is set on every bind because a recycled row may come from a group in the
        // opposite state.
        if (isExpanded) {
            holder.indicatorView.setImageResource(R.drawable.nav_up_icon);
        } else {
            holder.indicatorView.setImageResource(R.drawable.nav_down_icon);
        }

        return convertView;
    }

    @Override
    public final boolean hasStableIds() {
        // Ids are positions, so they are reported as unstable.
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    final class GroupViewHolder {
        public TextView nameView;
        public ImageView indicatorView;
    }

    final class ChildViewHolder {
        public TextView indexView;
        public TextView textView;
    }
}
