// Stand-in for the Tencent XG push SDK: registration and delivery. registerPush answers on the main
// looper with a generated token, kept until unregisterPush. There is no push server: deliver hands
// in a notification as if one had been pushed.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class XGPushManager {

    private static String token;
    private static XGPushNotifactionCallback notifactionCallback;

    public static void registerPush(Context context, final XGIOperateCallback callback) {
        if (token == null)
            token = UUID.randomUUID().toString().replace("-", "");
        final String registered = token;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(registered, 0);
            }
        });
    }

    public static void unregisterPush(Context context, final XGIOperateCallback callback) {
        token = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(null, 0);
            }
        });
    }

    public static void setNotifactionCallback(XGPushNotifactionCallback callback) {
        notifactionCallback = callback;
    }

    /**
     * Not in the SDK: the push server's part. Hands the registered callback the notification on
     * the main looper, or shows it when no callback is registered.
     */
    public static void deliver(Context context, String title, String content, String customContent) {
        final XGNotifaction notifaction = new XGNotifaction(context, title, content, customContent);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (notifactionCallback != null)
                    notifactionCallback.handleNotify(notifaction);
                else
                    notifaction.doNotify();
            }
        });
    }
}
