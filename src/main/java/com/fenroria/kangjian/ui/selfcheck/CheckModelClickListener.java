/*
 * Opens the result page for the activity's last completed instance, passed as questionnaireId.
 * When there is no last instance id, the click does nothing.
 */
package com.fenroria.kangjian.ui.selfcheck;

import android.content.Intent;
import android.view.View;

/**
 * 点击上次检测结果：查看上次完成的自查结果
 */
final class CheckModelClickListener implements View.OnClickListener {
    final CheckModelDetail activity;

    CheckModelClickListener(CheckModelDetail activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.lastInstanceId != null) {
            Intent intent = new Intent(activity.getContext(), SelfCheckResultPage.class);
            intent.putExtra("questionnaireId", activity.lastInstanceId);
            activity.startActivity(intent);
        }
    }
}
