/*
 * Shows a short toast for an error. A fixed fallback message replaces the text when there is no
 * error object, the error code is empty, or the tip is empty.
 */
package com.fenroria.kangjian.common.util;

import android.content.Context;
import android.widget.Toast;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.StringUtil;

public class AppErrMsgUtil {

    public static void showErrMsg(Context context, GloriaError error) {

        // An error whose code is empty has its message overwritten as well, so only errors that
        // carry a code show their own text.
        if (error == null) {

            error = new GloriaError();
            error.makeError("", "亲,出现异常,请稍后再试!");
        } else if (StringUtil.isEmpty(error.getErrCode())) {

            error.makeError("", "亲,出现异常,请稍后再试!");
        }
        Toast.makeText(context, error.getErrMsg(), Toast.LENGTH_SHORT).show();
    }

    public static void showErrMsg(Context context, String tip) {

        if (StringUtil.isEmpty(tip)) {

            tip = "亲,出现异常,请稍后再试!";
        }
        Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
    }

}
