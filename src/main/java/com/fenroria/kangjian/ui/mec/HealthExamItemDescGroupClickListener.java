/*
 * Handles a tap on a group header in HealthExamItemDescActivity's expandable list. The group is
 * read as a HealthExamItemExclusion. When it carries a project index, that string is parsed to an
 * int and looked up through ItemKnowledgeManager, and the project's inspection significance is
 * shown in a message dialog.
 */
package com.fenroria.kangjian.ui.mec;

import android.view.View;
import android.widget.ExpandableListView;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.packages.HealthExamItemExclusion;
import com.fenroria.kangjian.bean.packages.KnowledgeHealthExamItem;
import com.fenroria.kangjian.common.dialog.DialogUtil;
import com.fenroria.kangjian.common.manager.ItemKnowledgeManager;

final class HealthExamItemDescGroupClickListener implements ExpandableListView.OnGroupClickListener
{
  final HealthExamItemDescActivity activity;

  HealthExamItemDescGroupClickListener(HealthExamItemDescActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id)
  {
    HealthExamItemExclusion exclusion = (HealthExamItemExclusion)this.activity.adapter.getGroup(groupPosition);
    // A group with an empty project index shows no dialog, but the click is still consumed below.
    if (!StringUtil.isEmpty(exclusion.getProjectIndex()))
    {
      // The index must be a plain decimal string such as "12"; anything else makes
      // Integer.parseInt throw NumberFormatException.
      KnowledgeHealthExamItem project = ItemKnowledgeManager.getProject(Integer.parseInt(exclusion.getProjectIndex()));
      DialogUtil.showMessageDialog(this.activity.getContext(), this.activity.getString(R.string.check_meaning), project.getInspectionSignificance(), null);
    }
    // Consume the click so the group is not expanded or collapsed.
    return true;
  }
}
