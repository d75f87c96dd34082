// Stand-in for the Tencent XG push SDK: the app's receiver of push feedback. A tapped notification
// (XGNotifaction.doNotify) comes as a FEEDBACK broadcast with the message's custom content.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

    @Override
    public final void onReceive(Context context, Intent intent) {
        onNotifactionClickedResult(context, new XGPushClickedResult(intent.getStringExtra("customContent")));
    }

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);
}
