// Stand-in for the Umeng analytics SDK: analytics settings. No effect.
package com.umeng.analytics;

public class AnalyticsConfig {

    public static void enableEncrypt(boolean enable) {
    }
}
