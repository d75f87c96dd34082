package com.fenroria.kangjian.ui.guide;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Consumes group clicks so the groups are not collapsed or expanded.
 */
final class IllnessListGroupClickListener implements ExpandableListView.OnGroupClickListener {
    /**
     * The activity this listener is attached to.
     */
    final IllnessListActivity activity;

    IllnessListGroupClickListener(IllnessListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v,
            int groupPosition, long id) {
        // Returning true consumes the tap, so the list does not toggle the group.
        return true;
    }

}
