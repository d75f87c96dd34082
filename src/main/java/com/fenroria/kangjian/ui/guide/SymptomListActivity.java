/*
 * Grouped knowledge list with search, fed by KnowledgeLoader through SymptomListCallback. allItems
 * holds the loaded groups and is the search source. displayItems is the list the expandable
 * adapter and onChildClick use, and the callback fills both. Submitting a keyword swaps the
 * grouped list for a flat result list, an empty keyword swaps back, and tapping a child or a
 * result opens SymptomDescActivity with that entry.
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

public class SymptomListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        ExpandableListView.OnChildClickListener {
    ExpandableListView expandableListView;
    KnowledgeExpandableAdapter expandableAdapter;
    SearchView searchView;
    private LoadingControlView loadingView;

    ListView searchListView;
    KnowledgeChildAdapter searchAdapter;
    /**
     * Stays null until a keyword is searched. The search adapter is first given this null.
     */
    List<KnowledgeItem> searchResults;

    List<KnowledgeItem> allItems = new ArrayList<KnowledgeItem>();
    /**
     * Replaced by SymptomListCallback with a fresh list after loading. The initial list is only
     * what the adapter holds before then.
     */
    List<KnowledgeItem> displayItems = new ArrayList<KnowledgeItem>();

    // Empty keyword shows the grouped list again, otherwise the filtered search list
    void search(String keyword) {
        if (StringUtil.isEmpty(keyword)) {
            // Visibility is reset on every call, even when the grouped list is already showing.
            expandableListView.setVisibility(View.VISIBLE);
            searchListView.setVisibility(View.GONE);
            // The empty state follows allItems, the same groups displayItems was filled from.
            updateLoadingState(allItems);
        } else {
            expandableListView.setVisibility(View.GONE);
            searchListView.setVisibility(View.VISIBLE);
            // Results are always drawn from the full allItems, not from an earlier search.
            searchResults = ItemKnowledgeManager.searchList(allItems, keyword);
            searchAdapter.setItems(searchResults);
            updateLoadingState(searchResults);
        }
    }

    void updateLoadingState(List<KnowledgeItem> items) {
        // A null or empty list shows the empty state. Anything else shows content.
        if (items != null && items.size() > 0) {
            loadingView.showContent();
        } else {
            loadingView.showEmpty(null);
        }
    }

    void expandAllGroups() {
        // getCount returns visible rows, which equals the number of groups only while all groups
        // are collapsed.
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
        searchView.setOnSubmitClickListener(new SymptomListSearchClickListener(this));

        expandableListView = (ExpandableListView)findViewById(R.id.com_listview);
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnChildClickListener(this);
        expandableListView.setOnGroupClickListener(new SymptomListGroupClickListener(this));
        // Built on the initial displayItems. SymptomListCallback later passes the replacement list
        // through setGroups.
        expandableAdapter = new KnowledgeExpandableAdapter(getContext(), displayItems);
        expandableListView.setAdapter(expandableAdapter);

        searchListView = (ListView)findViewById(R.id.com_searchlistview);
        searchAdapter = new KnowledgeChildAdapter(getContext(), searchResults);
        searchListView.setAdapter(searchAdapter);
        searchListView.setOnItemClickListener(this);
        // Hidden at start so the grouped list shows until a search.
        searchListView.setVisibility(View.GONE);

        // Loaded last, after both adapters exist, since the callback writes to expandableAdapter
        // and calls expandAllGroups.
        KnowledgeLoader.fetchKnowledge(getContext(), "1", new SymptomListCallback(this));
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Indexes displayItems, the list last given to the adapter, so group positions match.
        // Returning false reports the click as not handled.
        KnowledgeItem item = (KnowledgeItem)displayItems.get(groupPosition).getChildren().get(childPosition);
        Intent intent = new Intent(getContext(), SymptomDescActivity.class);
        intent.putExtra("bean", item);
        startActivity(intent);
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tj_guide_symptom);
        initView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Takes the entry from the tapped list's own adapter.
        KnowledgeItem item = (KnowledgeItem)((Adapter)parent.getAdapter()).getItem(position);
        Intent intent = new Intent(getContext(), SymptomDescActivity.class);
        intent.putExtra("bean", item);
        startActivity(intent);
    }
}
