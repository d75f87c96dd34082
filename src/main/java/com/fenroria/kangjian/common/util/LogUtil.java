/*
 * Gates debug messages on a static flag that starts false and is not changed here; when the flag
 * is set, empty messages return early.
 */
package com.fenroria.kangjian.common.util;

import com.framework.gloria.util.StringUtil;

public class LogUtil {

    private static final String TAG = "applog";

    private static boolean debug = false;

    public static void debug(String msg) {

        if (debug) {

            if (StringUtil.isEmpty(msg)) {

                return;
            }
        }
    }

}
