/*
 * Click handler for the add action of ExamItemAddFragment: it opens HealthExamItemsActivity with
 * the trimmed center id and waits for a result under request code 107.
 */
package com.fenroria.kangjian.fragment.examitem;

import android.content.Intent;
import android.view.View;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.ui.mec.HealthExamItemsActivity;

final class AddItemClickListener
implements View.OnClickListener {
    final ExamItemAddFragment owner;

    AddItemClickListener(ExamItemAddFragment examItemAddFragment) {
        this.owner = examItemAddFragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.owner.getActivity(), HealthExamItemsActivity.class);
        intent.putExtra("sysCenterId", StringUtil.trim(this.owner.sysCenterId));
        // The request is started from the fragment, so the result returns to
        // ExamItemAddFragment.onActivityResult, which reacts only to code 107.
        this.owner.startActivityForResult(intent, 107);
    }
}
