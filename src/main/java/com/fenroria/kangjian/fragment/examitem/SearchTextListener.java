/*
 * Filters the group grid of ExamGroupFragment when the search is submitted. It builds the list of
 * groups whose name contains the trimmed query, then makes that list both the fragment's groups
 * and the adapter's items.
 */
package com.fenroria.kangjian.fragment.examitem;

import android.view.View;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.bean.packages.HealthExamItemGroupByParent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class SearchTextListener
implements View.OnClickListener {
    final ExamGroupFragment owner;

    SearchTextListener(ExamGroupFragment examGroupFragment) {
        this.owner = examGroupFragment;
    }

    @Override
    public final void onClick(View view) {
        List<HealthExamItemGroupByParent> list;
        String string2 = this.owner.searchView.getText();
        // filter the groups whose name contains the search text
        if (StringUtil.isEmpty(string2)) {
            // An empty query restores the full list, which is null when allGroups was never
            // loaded.
            list = this.owner.allGroups;
        } else if (this.owner.allGroups != null && this.owner.allGroups.size() != 0) {
            String string3 = StringUtil.trim(string2);
            ArrayList<HealthExamItemGroupByParent> arrayList = new ArrayList<HealthExamItemGroupByParent>();
            Iterator<HealthExamItemGroupByParent> iterator = this.owner.allGroups.iterator();
            // list is set to arrayList at the top of each pass, so it holds the result when the
            // loop breaks. continue jumps to the always-true loop test.
            do {
                list = arrayList;
                if (!iterator.hasNext()) break;
                HealthExamItemGroupByParent healthExamItemGroupByParent = iterator.next();
                // Matching is a case-sensitive substring test. For example, "test" matches "Blood
                // test" but not "Test panel".
                if (healthExamItemGroupByParent.getName().indexOf(string3) == -1) continue;
                arrayList.add(healthExamItemGroupByParent);
            } while (true);
        } else {
            list = null;
        }
        // The fragment's groups field is replaced with the new list, not refilled, before the
        // adapter receives it.
        this.owner.groups = list;
        this.owner.adapter.replaceItems(this.owner.groups);
    }
}
