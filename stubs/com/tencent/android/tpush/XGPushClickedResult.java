// Stand-in for the Tencent XG push SDK: a tapped notification, as the app's XGPushBaseReceiver gets it.
package com.tencent.android.tpush;

public class XGPushClickedResult {

    private final String customContent;

    XGPushClickedResult(String customContent) {
        this.customContent = customContent;
    }

    public String getCustomContent() {
        return customContent;
    }
}
