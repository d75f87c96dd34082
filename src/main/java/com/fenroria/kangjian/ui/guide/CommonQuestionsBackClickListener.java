/*
 * Click handler that makes a tapped view act like the back key, by passing the click to the owning
 * activity's onBackPressed.
 */
package com.fenroria.kangjian.ui.guide;

import android.view.View;

final class CommonQuestionsBackClickListener implements View.OnClickListener {
    final CommonQuestionsFastQActivity activity;

    CommonQuestionsBackClickListener(CommonQuestionsFastQActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

}
