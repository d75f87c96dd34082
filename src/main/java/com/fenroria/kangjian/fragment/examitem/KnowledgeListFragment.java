/*
 * Shows health-exam item knowledge for the item type given in the "type" argument, as an
 * expandable list of groups and their children, plus a flat search-result list that
 * SearchClickListener swaps in. onAttach must run first to read that type and the host callback,
 * because initView, called from onActivityCreated, loads the groups from ItemKnowledgeManager
 * using the type. Tapping a child opens HealthExamItemDescActivity with request code 190, and an
 * OK result for that code calls the host's onSelected(null). Tapping a search result opens the
 * same activity without waiting for a result.
 */
package com.fenroria.kangjian.fragment.examitem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter.KnowledgeChildAdapter;
import com.fenroria.kangjian.bean.packages.KnowledgeItem;
import com.fenroria.kangjian.callback.SelectHeCallback;
import com.fenroria.kangjian.common.manager.ItemKnowledgeManager;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.ui.mec.HealthExamItemDescActivity;
import com.fenroria.kangjian.view.LoadingControlView;
import com.fenroria.kangjian.view.SearchView;

import java.util.List;

public final class KnowledgeListFragment extends BaseFragment implements AdapterView.OnItemClickListener, ExpandableListView.OnChildClickListener {
    private KnowledgeAdapter adapter;
    /**
     * The views, lists and search adapter are package-private so SearchClickListener can toggle
     * visibility and swap in search results.
     */
    ExpandableListView expandableList;
    SearchView searchView;
    ListView searchResultList;
    private LoadingControlView loadingView;
    /**
     * Set only when the host activity implements SelectHeCallback; otherwise it stays null.
     */
    private SelectHeCallback host2;
    private String itemType;
    List<KnowledgeItem> knowledgeItems;
    KnowledgeChildAdapter searchAdapter;
    /**
     * Null until the first search; the search adapter is built with this value in initView, before
     * any search has run.
     */
    List<KnowledgeItem> searchResults;

    /**
     * A null or empty list shows the empty state, any other list shows the content;
     * SearchClickListener calls this for whichever list is visible.
     */
    final void updateLoadingState(List<KnowledgeItem> items) {
        if (items != null && items.size() > 0) {
            loadingView.showContent();
        } else {
            loadingView.showEmpty(null);
        }
    }

    @Override
    protected final void initView() {
        super.initView();
        loadingView = (LoadingControlView) getView().findViewById(R.id.view_load);
        expandableList = (ExpandableListView) getView().findViewById(R.id.mExListView);
        // The default group arrow is removed because each group row draws its own up or down icon
        // in getGroupView.
        expandableList.setGroupIndicator(null);
        expandableList.setOnChildClickListener(this);

        // Uses the itemType read in onAttach; with no "type" argument the manager is called with
        // null.
        knowledgeItems = ItemKnowledgeManager.getKnowledgeItems(itemType);
        adapter = new KnowledgeAdapter();
        expandableList.setAdapter(adapter);

        // Sets the first empty or content state from the loaded groups before any search.
        updateLoadingState(knowledgeItems);

        searchView = (SearchView) getView().findViewById(R.id.msearchView);
        searchView.clearRequireInput();
        searchView.setHintText();
        searchView.setOnSubmitClickListener(new SearchClickListener(this));

        searchResultList = (ListView) getView().findViewById(R.id.com_searchlistview);
        searchAdapter = new KnowledgeChildAdapter(getActivity(), searchResults);
        searchResultList.setAdapter(searchAdapter);
        searchResultList.setOnItemClickListener(this);
        // The result list stays hidden until a non-empty search is submitted.
        searchResultList.setVisibility(View.GONE);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 190 is the request code used in onChildClick, so only returns from a child's
            // description screen reach the host callback.
            if (requestCode == 190) {
                host2.onSelected(null);
            }
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SelectHeCallback) {
            host2 = (SelectHeCallback) activity;
        }

        if (getArguments() != null) {
            itemType = getArguments().getString("type");
        }
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Intent intent = new Intent(getActivity(), HealthExamItemDescActivity.class);
        // The child is looked up from knowledgeItems by the same group and child positions the
        // adapter uses for display.
        intent.putExtra("packageItems", (KnowledgeItem) knowledgeItems.get(groupPosition).getChildren().get(childPosition));
        startActivityForResult(intent, 190);
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tj_item_list, null);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the search list's adapter, so positions refer to the current search
        // results, not the grouped list.
        KnowledgeItem knowledgeItem = (KnowledgeItem) ((Adapter) parent.getAdapter()).getItem(position);
        Intent intent = new Intent(getActivity(), HealthExamItemDescActivity.class);
        intent.putExtra("packageItems", knowledgeItem);
        startActivity(intent);
    }

    /**
     * Maps knowledgeItems to the expandable list: each element is a group and its getChildren list
     * holds that group's children. A null list gives no groups, and a null group gives no
     * children.
     */
    final class KnowledgeAdapter extends BaseExpandableListAdapter {
        public KnowledgeAdapter() {
        }

        @Override
        public final Object getChild(int groupPosition, int childPosition) {
            return (knowledgeItems == null || knowledgeItems.get(groupPosition) == null) ? null : (KnowledgeItem) knowledgeItems.get(groupPosition).getChildren().get(childPosition);
        }

        @Override
        public final long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, which is why hasStableIds reports false.
            return childPosition;
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder childViewHolder;
            if (convertView == null) {
                convertView = LinearLayout.inflate(getActivity(), R.layout.tj_item_expandlist_child, null);
                childViewHolder = new ChildViewHolder();
                childViewHolder.indexText = (TextView) convertView.findViewById(R.id.item_child_index);
                childViewHolder.nameText = (TextView) convertView.findViewById(R.id.item_child_text);
                convertView.setTag(childViewHolder);
            } else {
                childViewHolder = (ChildViewHolder) convertView.getTag();
            }

            KnowledgeItem knowledgeItem = (KnowledgeItem) getChild(groupPosition, childPosition);
            // The index is one-based within its group: child position 0 shows "1".
            childViewHolder.indexText.setText(childPosition + 1 + "");
            // The label appends the count returned for the child's id when it is positive, e.g. a
            // count of 3 gives the name followed by "(3项)"; zero or less shows the name alone.
            int countProject = ItemKnowledgeManager.countProject(knowledgeItem.getId());
            String projSize = "";
            if (countProject > 0) {
                projSize = "(" + countProject + "项)";
            }
            childViewHolder.nameText.setText(knowledgeItem.getName() + projSize);
            return convertView;
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return (knowledgeItems == null || knowledgeItems.get(groupPosition) == null) ? 0 : knowledgeItems.get(groupPosition).getChildren().size();
        }

        @Override
        public final Object getGroup(int groupPosition) {
            return knowledgeItems != null ? (KnowledgeItem) knowledgeItems.get(groupPosition) : null;
        }

        @Override
        public final int getGroupCount() {
            return knowledgeItems != null ? knowledgeItems.size() : 0;
        }

        @Override
        public final long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder groupViewHolder = null;
            if (convertView == null) {
                convertView = LinearLayout.inflate(getActivity(), R.layout.tj_item_expandlist_group, null);
                groupViewHolder = new GroupViewHolder();
                groupViewHolder.titleText = (TextView) convertView.findViewById(R.id.item_group_text);
                groupViewHolder.indicator = (ImageView) convertView.findViewById(R.id.item_group_indicator);
                convertView.setTag(groupViewHolder);
            } else {
                groupViewHolder = (GroupViewHolder) convertView.getTag();
            }

            KnowledgeItem knowledgeItem = (KnowledgeItem) getGroup(groupPosition);
            String projSize = "";
            // The group label adds its child count, e.g. 4 children give "(4项)"; a null or empty
            // child list shows the name alone.
            if (knowledgeItem.getChildren() != null && knowledgeItem.getChildren().size() > 0) {
                projSize = "(" + knowledgeItem.getChildren().size() + "项)";
            }
            groupViewHolder.titleText.setText(knowledgeItem.getName() + projSize);
            // The icon follows the expansion state, because the built-in indicator was turned off
            // in initView.
            if (isExpanded) {
                groupViewHolder.indicator.setImageResource(R.drawable.nav_up_icon);
            } else {
                groupViewHolder.indicator.setImageResource(R.drawable.nav_down_icon);
            }
            return convertView;
        }

        @Override
        public final boolean hasStableIds() {
            return false;
        }

        @Override
        public final boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must be selectable, or taps would never reach onChildClick.
            return true;
        }

        final class ChildViewHolder {
            public TextView indexText;
            public TextView nameText;

            ChildViewHolder() {
            }
        }

        final class GroupViewHolder {
            public ImageView indicator;
            public TextView titleText;

            GroupViewHolder() {
            }
        }
    }
}
