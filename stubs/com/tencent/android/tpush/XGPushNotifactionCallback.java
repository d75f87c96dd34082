// Stand-in for the Tencent XG push SDK: handles incoming notifications instead of showing them.
package com.tencent.android.tpush;

public interface XGPushNotifactionCallback {

    void handleNotify(XGNotifaction notifaction);
}
