// Stand-in for the Tencent XG push SDK: one incoming notification. doNotify shows it in the status bar;
// tapped, it hands its custom content to the app's XGPushBaseReceiver.
package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Each doNotify call takes the next id from the static counter shared by all instances, so
 * notifications never replace one another; the same id is the PendingIntent request code, so each
 * keeps its own custom content.
 */
public class XGNotifaction {

    private static int lastId;

    private final Context context;
    private final String title;
    private final String content;
    private final String customContent;

    XGNotifaction(Context context, String title, String content, String customContent) {
        this.context = context.getApplicationContext();
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public String getCustomContent() {
        return customContent;
    }

    public void doNotify() {
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(PendingIntent.getBroadcast(context, ++lastId, new Intent(XGPushBaseReceiver.ACTION_FEEDBACK)
                        .setPackage(context.getPackageName()).putExtra("customContent", customContent), PendingIntent.FLAG_IMMUTABLE))
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(lastId, notification);
    }

    @Override
    public String toString() {
        return "XGNotifaction [title=" + title + ", content=" + content + ", customContent=" + customContent + "]";
    }
}
