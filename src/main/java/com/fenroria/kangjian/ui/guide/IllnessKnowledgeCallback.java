/*
 * Receives the knowledge tree for IllnessListActivity and adds each group with at least one child
 * to the activity's allItems. It then shows those groups in the expandable adapter, expanded, and
 * finally updates the loading state from allItems.
 */
package com.fenroria.kangjian.ui.guide;

import com.fenroria.kangjian.bean.packages.KnowledgeItem;
import com.fenroria.kangjian.common.service.KnowledgeLoader;

import java.util.List;

final class IllnessKnowledgeCallback implements KnowledgeLoader.KnowledgeCallback {
    final IllnessListActivity activity;

    IllnessKnowledgeCallback(IllnessListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded(List<KnowledgeItem> items) {
        if (items != null && items.size() > 0) {

            // Only groups that have children are shown.
            for (KnowledgeItem item : items) {
                if (item.getChildren() != null
                        && item.getChildren().size() > 0) {
                    // allItems is not cleared here, so groups are appended to whatever it already
                    // holds.
                    activity.allItems.add(item);
                }
            }
            activity.expandableAdapter.setGroups(activity.allItems);
            activity.expandAllGroups();
        }

        // This runs even for a null or empty result, so the loading state is still updated.
        activity.updateLoadingState(activity.allItems);
    }

}
