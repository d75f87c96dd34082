/*
 * Handles a tap on a child row in HealthExamItemDescActivity's expandable list. The adapter's
 * child at that position is cast to an Integer project index and looked up through
 * ItemKnowledgeManager. The project's inspection significance is then shown in a message dialog
 * titled with the check_meaning string.
 */
package com.fenroria.kangjian.ui.mec;

import android.view.View;
import android.widget.ExpandableListView;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.packages.KnowledgeHealthExamItem;
import com.fenroria.kangjian.common.dialog.DialogUtil;
import com.fenroria.kangjian.common.manager.ItemKnowledgeManager;

final class HealthExamItemDescChildClickListener
  implements ExpandableListView.OnChildClickListener
{
  final HealthExamItemDescActivity activity;

  HealthExamItemDescChildClickListener(HealthExamItemDescActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id)
  {
    // The cast assumes every child the adapter holds is an Integer; any other type throws
    // ClassCastException here.
    KnowledgeHealthExamItem project = ItemKnowledgeManager.getProject((Integer)this.activity.adapter.getChild(groupPosition, childPosition));
    DialogUtil.showMessageDialog(this.activity.getContext(), this.activity.getString(R.string.check_meaning), project.getInspectionSignificance(), null);
    // Returning false reports the click as not handled, leaving it to the list's default
    // processing.
    return false;
  }
}
