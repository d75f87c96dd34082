/*
 * Lists the exam-item groups from ItemKnowledgeManager in a grid, shows a project count for each,
 * and lets the user filter them by name. initView loads allGroups as the unfiltered source and
 * copies it into groups, the list the adapter shows; SearchTextListener later reads allGroups and
 * replaces groups with a filtered list. Tapping a group opens its description screen for a result.
 * A RESULT_OK under code 190 is passed to the attached activity's SelectHeCallback with a null
 * item.
 */
package com.fenroria.kangjian.fragment.examitem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.packages.HealthExamItemGroupByParent;
import com.fenroria.kangjian.callback.SelectHeCallback;
import com.fenroria.kangjian.common.manager.ItemKnowledgeManager;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.ui.mec.HealthExamItemGroupDescActivity;
import com.fenroria.kangjian.view.SearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加体检项目 组合页
 */
public final class ExamGroupFragment extends BaseFragment
implements AdapterView.OnItemClickListener {
    /**
     * Set in onAttach, and only when the host activity implements SelectHeCallback.
     */
    private SelectHeCallback listener;
    /**
     * Full, unfiltered group list. The search listener filters from it and restores it on an empty
     * query. It is null when the manager returns null.
     */
    List<HealthExamItemGroupByParent> allGroups;
    /**
     * The list currently shown. It is package-private because SearchTextListener replaces it with
     * a filtered list.
     */
    List<HealthExamItemGroupByParent> groups;
    GroupAdapter adapter;
    /**
     * Read from the "type" argument in onAttach. It stays null when the fragment has no arguments.
     */
    private String type;
    private GridView gridView;
    SearchView searchView;
    @Override
    protected final void initView() {
        super.initView();
        this.gridView = (GridView)this.getView().findViewById(R.id.gv_check_items);
        this.allGroups = ItemKnowledgeManager.getAllGroupItems();
        // groups is only created when null, and is then cleared and refilled with the full set.
        if (this.groups == null) {
            this.groups = new ArrayList<HealthExamItemGroupByParent>();
        }
        this.groups.clear();
        if (this.allGroups != null) {
            this.groups.addAll(this.allGroups);
        }
        this.adapter = new GroupAdapter(this.groups);
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnItemClickListener(this);
        this.searchView = (SearchView)this.getView().findViewById(R.id.msearchView);
        this.searchView.clearRequireInput();
        this.searchView.setHintText();
        // Submitting the search runs SearchTextListener, which reads allGroups and swaps both
        // groups and the adapter's items.
        this.searchView.setOnSubmitClickListener(new SearchTextListener(this));
    }
    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.initView();
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful return (RESULT_OK, -1) from the description screen started by
        // onItemClick under code 190 is forwarded. Cancelled returns and other codes are ignored.
        if (resultCode == -1 && requestCode == 190) {
            // The callback gets null instead of a SelectHeItem.
            this.listener.onSelected(null);
        }
    }
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SelectHeCallback) {
            this.listener = (SelectHeCallback)activity;
        }
        if (this.getArguments() != null) {
            this.type = this.getArguments().getString("type");
        }
    }
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.knowledge_healthexam_items, null);
    }
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.getActivity(), HealthExamItemGroupDescActivity.class);
        // The item comes from the adapter at the tapped position, so after a search it is the
        // filtered group, not the group at that index in allGroups.
        intent.putExtra("checkItem", (HealthExamItemGroupByParent)adapterView.getAdapter().getItem(position));
        this.startActivityForResult(intent, 190);
    }

    /**
     * Grid adapter that binds each group's name and project count. New rows store a ViewHolder in
     * their tag, and recycled rows reuse it.
     */
    final class GroupAdapter
    extends BaseListAdapter<HealthExamItemGroupByParent> {
        public GroupAdapter(List<HealthExamItemGroupByParent> list) {
            super(list);
        }
        @Override
        public final View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Views are inflated and looked up only for a new row; a recycled row reads its holder
            // back from the tag.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LinearLayout.inflate(ExamGroupFragment.this.getActivity(), R.layout.knowledge_healthexam_item, null);
                viewHolder.txtName = (TextView)view.findViewById(R.id.txt_name);
                viewHolder.txtCount = (TextView)view.findViewById(R.id.txt_count);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            HealthExamItemGroupByParent group = this.getItems().get(position);
            viewHolder.txtName.setText(group.getName());
            // count holds the number of projects in this group, which is taken from
            // ItemKnowledgeManager for every bound row.
            int count = ItemKnowledgeManager.countGroupProject(group.getId());
            // items_count is a format string that receives the count, so a group with 5 projects
            // shows 5 in its text.
            viewHolder.txtCount.setText(ExamGroupFragment.this.getString(R.string.items_count, count));
            return view;
        }

        final class ViewHolder {
            public TextView txtName;
            public TextView txtCount;
        }

    }

}
