/*
 * Holds a static flag that gates debug(); while the flag stays false, debug() does nothing with
 * its argument.
 */
package com.framework.gloria.util;

public class BaseLogUtil {

    private static boolean debug =false;
    private static final String TAG = "applog";


    public static void debug(String content) {
        if (debug){
            StringUtil.isEmpty(content);
        }
    }
}
