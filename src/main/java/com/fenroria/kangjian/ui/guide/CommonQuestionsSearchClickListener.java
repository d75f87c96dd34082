/*
 * Search button handler that reads the current text of the activity's search view and passes it
 * unchanged to searchQuestions.
 */
package com.fenroria.kangjian.ui.guide;

import android.view.View;

final class CommonQuestionsSearchClickListener implements View.OnClickListener {
    final CommonQuestionsFastQActivity activity;

    CommonQuestionsSearchClickListener(CommonQuestionsFastQActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String keyword = activity.searchView.getText();
        activity.searchQuestions(keyword);
    }

}
