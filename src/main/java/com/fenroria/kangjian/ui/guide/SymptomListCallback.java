/*
 * Receives loaded knowledge entries for SymptomListActivity and keeps only groups with children.
 * It hands them to the activity's adapter, expands the groups and updates the loading view.
 */
package com.fenroria.kangjian.ui.guide;

import com.fenroria.kangjian.bean.packages.KnowledgeItem;
import com.fenroria.kangjian.common.service.KnowledgeLoader;

import java.util.ArrayList;
import java.util.List;

final class SymptomListCallback implements KnowledgeLoader.KnowledgeCallback {
    final SymptomListActivity activity;

    SymptomListCallback(SymptomListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded(List<KnowledgeItem> all) {
        if (all != null && all.size() > 0) {
            // Only groups that have children are shown
            for (KnowledgeItem item : all) {
                if ((item.getChildren() != null) && (item.getChildren().size() > 0)) {
                    // Appended to allItems, which is not cleared first.
                    activity.allItems.add(item);
                }
            }
            // A fresh copy of allItems becomes displayItems and goes to the adapter, so
            // onChildClick indexes what the adapter shows.
            activity.displayItems = new ArrayList<KnowledgeItem>();
            activity.displayItems.addAll(activity.allItems);
            activity.expandableAdapter.setGroups(activity.displayItems);
            activity.expandAllGroups();
        }

        // Runs for null or empty input too. displayItems is then unchanged, and if it is empty the
        // empty state shows.
        activity.updateLoadingState(activity.displayItems);
    }
}
