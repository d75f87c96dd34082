/*
 * Runs the knowledge search of KnowledgeListFragment, switching between the grouped list and a
 * flat result list and updating the loading view for whichever list is shown.
 */
package com.fenroria.kangjian.fragment.examitem;

import android.view.View;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.common.manager.ItemKnowledgeManager;

final class SearchClickListener implements View.OnClickListener {
    final KnowledgeListFragment fragment;

    SearchClickListener(KnowledgeListFragment knowledgeListFragment) {
        fragment = knowledgeListFragment;
    }

    @Override
    public final void onClick(View v) {
        String text = fragment.searchView.getText();
        // Empty input brings back the grouped list and its empty or content state instead of
        // searching.
        if (StringUtil.isEmpty(text)) {
            if (fragment.expandableList.getVisibility() != View.VISIBLE) {
                fragment.expandableList.setVisibility(View.VISIBLE);
                fragment.searchResultList.setVisibility(View.GONE);
            }
            fragment.updateLoadingState(fragment.knowledgeItems);
            return;
        }

        // Each search swaps the adapter's items for the new results, so earlier results are
        // dropped rather than added to.
        fragment.expandableList.setVisibility(View.GONE);
        fragment.searchResultList.setVisibility(View.VISIBLE);
        fragment.searchResults = ItemKnowledgeManager.searchList(fragment.knowledgeItems, text);
        fragment.searchAdapter.replaceItems(fragment.searchResults);
        fragment.updateLoadingState(fragment.searchResults);
    }
}
