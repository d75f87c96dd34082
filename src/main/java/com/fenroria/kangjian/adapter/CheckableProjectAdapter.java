/*
 * Lists project ids and draws each row from the project record held by ItemKnowledgeManager: check
 * state, name, price and any weekly limit. Clicking a checkbox reports only the row position
 * through CheckClickListener to the registered listener. The adapter never writes checked state
 * itself, so the listener must update ItemKnowledgeManager and refresh the list for the stored
 * state to change.
 */
package com.fenroria.kangjian.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.packages.KnowledgeHealthExamItem;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.common.manager.ItemKnowledgeManager;

import java.util.List;

public final class CheckableProjectAdapter extends BaseListAdapter<Integer> {

    public interface OnItemCheckListener {
        void onItemChecked(final int index);
    }

    /**
     * Package-private so CheckClickListener can read it when a checkbox is clicked; null means
     * clicks are ignored.
     */
    OnItemCheckListener listener;

    public CheckableProjectAdapter(final Context context, final List<Integer> items) {
        super(context, items);
    }

    public final void setListener(final OnItemCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ProjectViewHolder holder = null;
        // Rows are recycled: a new row is inflated and its views cached in a holder only when no
        // convertView is given.
        if (convertView == null) {
            convertView = LinearLayout.inflate(getContext(), R.layout.tc_choose_item_item, null);
            holder = new ProjectViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_checkbox);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.item_amt);
            holder.limitView = (TextView) convertView.findViewById(R.id.txt_limit);
            holder.limitHintView = (TextView) convertView.findViewById(R.id.txt_limit2);
            holder.limitLayout = (LinearLayout) convertView.findViewById(R.id.layout_limit);

            convertView.setTag(holder);
        } else {
            holder = (ProjectViewHolder) convertView.getTag();
        }

        Integer projectId = getItems().get(position);
        // The result is used without a null check, so every id in the list must resolve to a
        // project.
        KnowledgeHealthExamItem project = ItemKnowledgeManager.getProject(projectId);
        boolean isChecked = project.isChecked();
        // The checkbox shows the stored state on each bind. Any visual toggle from a click is
        // overwritten on the next bind unless the listener has changed the stored flag.
        holder.checkBox.setChecked(isChecked);
        // A fresh listener is set on every bind because a recycled row may now stand for a
        // different position.
        holder.checkBox.setOnClickListener(new CheckClickListener(this, position, isChecked));

        holder.nameView.setText(project.getItem());
        holder.priceView.setText(DateFormatUtil.formatPrice(project.getPrice()));
        // Both branches set the limit layout's visibility, so a recycled row never keeps the limit
        // block of a previous project.
        if (!StringUtil.isEmpty(project.getWeekLimit())) {
            holder.limitLayout.setVisibility(View.VISIBLE);
            holder.limitView.setText("每周" + DateFormatUtil.formatWeekLimit(project.getWeekLimit()));
            holder.limitHintView.setText("此项无法检查");
        } else {
            holder.limitLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    final class ProjectViewHolder {
        public CheckBox checkBox;
        public TextView nameView;
        public TextView priceView;
        public LinearLayout limitLayout;
        public TextView limitView;
        public TextView limitHintView;
    }
}
