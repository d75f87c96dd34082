/*
 * Click handler for the header back image of NotificationActivity; it acts like the system back
 * button by calling onBackPressed.
 */
package com.fenroria.kangjian.ui.user.notifaction;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final NotificationActivity  activity;

    BackClickListener(NotificationActivity notificationActivity) {
        activity = notificationActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
