// Stand-in for the Alipay SDK: the payment call. There is no billing here, so every payment
// answers "not paid" (resultStatus 4000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /**
     * For tests only: when set, pay answers this result string instead, e.g.
     * "resultStatus={9000};memo={};result={}" for paid. Nothing outside src/test may set it.
     */
    public static String testResult;

    public PayTask(Activity activity) {
    }

    public String pay(String payInfo) {
        return testResult != null ? testResult : "resultStatus={4000};memo={订单支付失败};result={}";
    }
}
