// Stand-in for the Tencent XG push SDK: push settings. The stand-in has no debug output.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    public static void enableDebug(Context context, boolean debug) {
    }
}
