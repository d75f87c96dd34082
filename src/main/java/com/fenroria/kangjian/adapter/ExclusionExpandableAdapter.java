/*
 * Shows mutually exclusive exam projects as an expandable list. Each group is an exclusion entry
 * whose children are project ids. The group header is either a project with its own checkbox, when
 * the entry has a project index, or a fixed caption when it does not. Checked flags live in
 * ItemKnowledgeManager: views read them on every bind, and clicks write them through
 * changeProjectChecked and then report to the OnExclusionChangedListener. onChildToggled keeps at
 * most one child per group checked by clearing the others before flipping the tapped one.
 */
package com.fenroria.kangjian.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.packages.HealthExamItemExclusion;
import com.fenroria.kangjian.bean.packages.KnowledgeHealthExamItem;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.common.util.ViewUtil;
import com.fenroria.kangjian.common.manager.ItemKnowledgeManager;

import java.util.List;

public final class ExclusionExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Receives the group position, the project id that was toggled and that project's checked flag
     * as read after the change.
     */
    public interface OnExclusionChangedListener {
        void onExclusionChanged(final int groupPosition, final int projectId, final boolean checked);
    }

    private Context context;
    /**
     * The caller's list is kept by reference, so its later edits show once notifyDataSetChanged is
     * called.
     */
    private List<HealthExamItemExclusion> exclusions;

    private OnExclusionChangedListener listener;

    public ExclusionExpandableAdapter(
            Context context, List<HealthExamItemExclusion> exclusions) {
        this.context = context;
        this.exclusions = exclusions;
    }

    private void setCheckDrawable(CheckBox checkBox, final int resource) {
        Drawable drawable = context.getResources().getDrawable(resource);
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size first; the image goes on the left of the box.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        checkBox.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Captures the group and child positions at bind time for a child checkbox.
     */
    final class ChildClickListener implements View.OnClickListener {

        private int groupPosition;
        private int childPosition;

        ChildClickListener(int groupPosition, int childPosition) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        @Override
        public final void onClick(View v) {
            // onChildToggled takes the child position first, the reverse of this class's
            // constructor order.
            onChildToggled(childPosition, groupPosition);
        }
    }

    /**
     * Ignores unchangeable projects. Otherwise it unchecks every other checked child in the group
     * and then flips the tapped one. Example: children A, B, C with B checked; tapping C unchecks
     * B and turns C on, and the listener gets (group, C, C's flag). Tapping B when it is the only
     * checked child turns it off, leaving none checked.
     */
    public final void onChildToggled(int childPosition, int groupPosition) {
        Integer projectId = (Integer) getChild(groupPosition, childPosition);
        KnowledgeHealthExamItem project = ItemKnowledgeManager.getProject(projectId);
        if (!project.isChangeable()) {
            return;
        }

        // The count comes from the group's list directly, so this method expects a non-null child
        // list.
        int count = exclusions.get(groupPosition).getExclusions().size();
        for (int i = 0; i < count; i++) {
            Integer pid = (Integer) getChild(groupPosition, i);
            if (ItemKnowledgeManager.getProject(pid).isChecked()) {
                // The tapped child is skipped here so its own flag is flipped only once, below.
                if (childPosition != i) {
                    ItemKnowledgeManager.changeProjectChecked(pid, false);
                }
            }
        }

        projectId = (Integer) getChild(groupPosition, childPosition);
        KnowledgeHealthExamItem targetProject = ItemKnowledgeManager.getProject(projectId);
        ItemKnowledgeManager.changeProjectChecked(projectId, !targetProject.isChecked());
        if (listener != null) {
            listener.onExclusionChanged(groupPosition, projectId, targetProject.isChecked());
        }
        // Rebinding is needed because several rows' checked flags may have changed.
        notifyDataSetChanged();
    }

    /**
     * Toggles the project named by a group header's project index. It does not touch that group's
     * children.
     */
    final class ExclusionClickListener implements View.OnClickListener {

        private int groupPosition;

        ExclusionClickListener(int groupPosition) {
            this.groupPosition = groupPosition;
        }

        @Override
        public final void onClick(View v) {
            HealthExamItemExclusion healthExamItemExclusion = exclusions.get(groupPosition);
            if (!StringUtil.isEmpty(healthExamItemExclusion.getProjectIndex())) {
                // The project index is stored as text and parsed here; a non-numeric value throws
                // NumberFormatException.
                int projectId = Integer.parseInt(healthExamItemExclusion.getProjectIndex());
                KnowledgeHealthExamItem project = ItemKnowledgeManager.getProject(projectId);
                // Unlike onChildToggled, this path does not call notifyDataSetChanged, so
                // refreshing the rows is left to the listener or a later bind.
                ItemKnowledgeManager.changeProjectChecked(projectId, !project.isChecked());
                if (listener != null) {
                    listener.onExclusionChanged(this.groupPosition, projectId, project.isChecked());
                }
            }
        }
    }

    public final void setListener(final OnExclusionChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // Returns null when the list or the group's child list is null. getChildrenCount reports 0
        // in those cases, so views are not requested for such children.
        return exclusions != null && exclusions.get(groupPosition).getExclusions() != null
                ? exclusions.get(groupPosition).getExclusions().get(childPosition) : null;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Integer projectId = (Integer) getChild(groupPosition, childPosition);
        ChildViewHolder holder = null;
        if (convertView == null) {
            convertView = LinearLayout.inflate(context, R.layout.tc_knowlwdge_project_item, null);
            holder = new ChildViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_checkbox);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.item_amt);
            holder.relationView = (ImageView) convertView.findViewById(R.id.img_hc);
            holder.limitView = (TextView) convertView.findViewById(R.id.txt_limit);
            holder.limitHintView = (TextView) convertView.findViewById(R.id.txt_limit2);
            holder.limitLayout = (LinearLayout) convertView.findViewById(R.id.layout_limit);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        KnowledgeHealthExamItem project = ItemKnowledgeManager.getProject(projectId);
        // Changeable projects get the normal drawable, an enabled box and a click handler. Others
        // get the disabled drawable and a disabled box with no new handler.
        if (project.isChangeable()) {
            setCheckDrawable(holder.checkBox, R.drawable.cb_bg_selector);
            holder.checkBox.setChecked(project.isChecked());
            holder.checkBox.setOnClickListener(new ChildClickListener(groupPosition, childPosition));
            ViewUtil.enableView(holder.checkBox);
        } else {
            setCheckDrawable(holder.checkBox, R.drawable.cb_disable_bg_selector);
            holder.checkBox.setChecked(project.isChecked());
            ViewUtil.disableView(holder.checkBox);
        }

        holder.nameView.setText(project.getItem());
        holder.priceView.setText(DateFormatUtil.formatPrice(project.getPrice()));
        // The relation icon is shown only when the project has a non-empty relationships value.
        if (StringUtil.isEmpty(project.getRelationships())) {
            holder.relationView.setVisibility(View.GONE);
        } else {
            holder.relationView.setVisibility(View.VISIBLE);
        }
        // Visibility is set in both branches so recycled rows do not keep another project's limit
        // block.
        if (!StringUtil.isEmpty(project.getWeekLimit())) {
            holder.limitLayout.setVisibility(View.VISIBLE);
            holder.limitView.setText("每周" + DateFormatUtil.formatWeekLimit(project.getWeekLimit()));
            holder.limitHintView.setText("此项无法检查");
        } else {
            holder.limitLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return exclusions != null && exclusions.get(groupPosition).getExclusions() != null
                ? exclusions.get(groupPosition).getExclusions().size() : 0;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return exclusions != null ? exclusions.get(groupPosition) : null;
    }

    @Override
    public final int getGroupCount() {
        return exclusions != null ? exclusions.size() : 0;
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = LinearLayout.inflate(context, R.layout.tc_knowlwdge_project_group_item, null);
            holder = new GroupViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_checkimg);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.item_amt);
            holder.relationView = (ImageView) convertView.findViewById(R.id.img_hc);
            holder.limitView = (TextView) convertView.findViewById(R.id.txt_limit);
            holder.limitHintView = (TextView) convertView.findViewById(R.id.txt_limit2);
            holder.limitLayout = (LinearLayout) convertView.findViewById(R.id.layout_limit);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        HealthExamItemExclusion healthExamItemExclusion = exclusions.get(groupPosition);
        // An empty project index marks a caption-only group. The checkbox, price, relation icon
        // and limit block are hidden and a fixed caption is shown instead.
        if (StringUtil.isEmpty(healthExamItemExclusion.getProjectIndex())) {
            holder.limitLayout.setVisibility(View.GONE);
            holder.relationView.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.GONE);
            holder.nameView.setText("以下同类检查，请选其一");
            holder.priceView.setVisibility(View.GONE);
        } else {
            KnowledgeHealthExamItem project = ItemKnowledgeManager.getProject(Integer.parseInt(healthExamItemExclusion.getProjectIndex()));
            // The checkbox and price are made visible again here because a recycled header may
            // have come from a caption-only group.
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.nameView.setText(project.getItem());
            holder.priceView.setVisibility(View.VISIBLE);
            holder.priceView.setText(DateFormatUtil.formatPrice(project.getPrice()));

            if (project.isChangeable()) {
                ViewUtil.enableView(holder.checkBox);
                setCheckDrawable(holder.checkBox, R.drawable.cb_bg_selector);
                holder.checkBox.setChecked(project.isChecked());
                holder.checkBox.setOnClickListener(new ExclusionClickListener(groupPosition));
            } else {
                setCheckDrawable(holder.checkBox, R.drawable.cb_disable_bg_selector);
                holder.checkBox.setChecked(project.isChecked());
                ViewUtil.disableView(holder.checkBox);
            }

            if (StringUtil.isEmpty(project.getRelationships())) {
                holder.relationView.setVisibility(View.GONE);
            } else {
                holder.relationView.setVisibility(View.VISIBLE);
            }
            if (!StringUtil.isEmpty(project.getWeekLimit())) {
                holder.limitLayout.setVisibility(View.VISIBLE);
                holder.limitView.setText("每周" + DateFormatUtil.formatWeekLimit(project.getWeekLimit()));
                holder.limitHintView.setText("此项无法检查");
            } else {
                holder.limitLayout.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    @Override
    public final boolean hasStableIds() {
        // Ids are plain positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    final class GroupViewHolder {
        public CheckBox checkBox;
        public TextView nameView;
        public TextView priceView;
        public ImageView relationView;
        public LinearLayout limitLayout;
        public TextView limitView;
        public TextView limitHintView;
    }

    final class ChildViewHolder {
        public CheckBox checkBox;
        public TextView nameView;
        public TextView priceView;
        public ImageView relationView;
        public LinearLayout limitLayout;
        public TextView limitView;
        public TextView limitHintView;
    }
}
