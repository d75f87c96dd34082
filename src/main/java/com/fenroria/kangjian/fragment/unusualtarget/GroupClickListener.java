/*
 * Installed by CheckItemFragment on its list; returning true for a group header tells
 * ExpandableListView the click is handled, so its built-in collapse toggle never runs.
 */
package com.fenroria.kangjian.fragment.unusualtarget;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * 父视图点击
 */
final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final CheckItemFragment owner;
    GroupClickListener(CheckItemFragment fra) {
		owner = fra;
	}

	// 消费点击，分组保持展开
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return true;
	}
}
