/*
 * Lists knowledge entries grouped under their parents in an expandable list, with a search box
 * that swaps it for a flat result list. Entries are fetched through KnowledgeLoader and handed to
 * IllnessKnowledgeCallback. allItems is both the grouped list's data and the search source.
 * Tapping a child or a search result opens IllnessDescActivity with that entry as the bean extra,
 * and LoadingControlView switches between content and the empty state for whatever is currently
 * shown.
 */
package com.fenroria.kangjian.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter.KnowledgeChildAdapter;
import com.fenroria.kangjian.adapter.KnowledgeExpandableAdapter;
import com.fenroria.kangjian.bean.packages.KnowledgeItem;
import com.fenroria.kangjian.common.manager.ItemKnowledgeManager;
import com.fenroria.kangjian.common.service.KnowledgeLoader;
import com.fenroria.kangjian.ui.base.BaseActivity;
import com.fenroria.kangjian.view.LoadingControlView;
import com.fenroria.kangjian.view.SearchView;

import java.util.ArrayList;
import java.util.List;

public class IllnessListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        ExpandableListView.OnChildClickListener {
    ExpandableListView expandableListView;
    KnowledgeExpandableAdapter expandableAdapter;
    SearchView searchView;
    private LoadingControlView loadingView;

    ListView searchListView;
    KnowledgeChildAdapter searchAdapter;
    /**
     * Null until the first non-empty search. The search adapter is created with this null value.
     */
    List<KnowledgeItem> searchResults;

    /**
     * Shared by the expandable adapter, search and onChildClick, so group positions index straight
     * into it.
     */
    List<KnowledgeItem> allItems = new ArrayList<KnowledgeItem>();

    // Empty keyword shows the grouped list again, otherwise the filtered search list
    void search(String keyword) {
        if (StringUtil.isEmpty(keyword)) {
            // The visibility swap is skipped when the grouped list is already showing.
            if (expandableListView.getVisibility() != View.VISIBLE) {
                expandableListView.setVisibility(View.VISIBLE);
                searchListView.setVisibility(View.GONE);
            }
            updateLoadingState(allItems);
        } else {
            expandableListView.setVisibility(View.GONE);
            searchListView.setVisibility(View.VISIBLE);
            // Each search filters allItems afresh, so it starts from the full list and not from an
            // earlier result.
            searchResults = ItemKnowledgeManager.searchList(allItems, keyword);
            searchAdapter.setItems(searchResults);
            updateLoadingState(searchResults);
        }
    }

    void updateLoadingState(List<KnowledgeItem> items) {
        // Null and empty lists both count as empty and show the empty state.
        if (items != null && items.size() > 0) {
            loadingView.showContent();
        } else {
            loadingView.showEmpty(null);
        }
    }

    void expandAllGroups() {
        // getCount counts the list's visible rows, which equals the group count while every group
        // is collapsed.
        int count = expandableListView.getCount();
        for (int i = 0; i < count; i++) {
            expandableListView.expandGroup(i);
        }
    }

    @Override
    protected final void initView() {
        super.initView();
        loadingView = (LoadingControlView)findViewById(R.id.view_load);
        searchView = (SearchView)findViewById(R.id.search_view);
        searchView.setHintText();
        searchView.setOnSubmitClickListener(new IllnessListSearchClickListener(this));

        expandableListView = (ExpandableListView)findViewById(R.id.com_listview);
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnChildClickListener(this);
        expandableListView.setOnGroupClickListener(new IllnessListGroupClickListener(this));
        expandableAdapter = new KnowledgeExpandableAdapter(getContext(), allItems);
        expandableListView.setAdapter(expandableAdapter);

        searchListView = (ListView)findViewById(R.id.com_searchlistview);
        searchAdapter = new KnowledgeChildAdapter(getContext(), searchResults);
        searchListView.setAdapter(searchAdapter);
        searchListView.setOnItemClickListener(this);
        // The search list starts hidden, so the grouped list shows until a keyword is submitted.
        searchListView.setVisibility(View.GONE);

        // Fetched last, once both lists and their adapters exist.
        KnowledgeLoader.fetchKnowledge(getContext(), "2", new IllnessKnowledgeCallback(this));
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Reads from allItems, so the adapter's group order must match that list. Returning false
        // reports the click as not handled.
        KnowledgeItem item = (KnowledgeItem)allItems.get(groupPosition).getChildren().get(childPosition);
        Intent intent = new Intent(getContext(), IllnessDescActivity.class);
        intent.putExtra("bean", item);
        startActivity(intent);
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tj_guide_illness);
        initView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The entry comes from the clicked list's adapter rather than from searchResults.
        KnowledgeItem item = (KnowledgeItem)((Adapter)parent.getAdapter()).getItem(position);
        Intent intent = new Intent(getContext(), IllnessDescActivity.class);
        intent.putExtra("bean", item);
        startActivity(intent);
    }
}
