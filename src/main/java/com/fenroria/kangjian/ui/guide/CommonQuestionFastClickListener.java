/*
 * Click listener on the common questions screen that opens CommonQuestionsFastQActivity.
 */
package com.fenroria.kangjian.ui.guide;

import android.content.Intent;
import android.view.View;

import com.fenroria.kangjian.R;

final class CommonQuestionFastClickListener implements View.OnClickListener {
    final CommonQuestionsActivity activity;

    CommonQuestionFastClickListener(CommonQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity.getContext(), CommonQuestionsFastQActivity.class);
        activity.startActivity(intent);
        // Placed right after startActivity so this transition uses pop_in for the entering screen
        // and no_anim for the leaving one.
        activity.overridePendingTransition(R.anim.pop_in, R.anim.no_anim);
    }
}
