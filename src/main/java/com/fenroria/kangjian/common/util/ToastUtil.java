/*
 * Both overloads pass straight to AppErrMsgUtil.showErrMsg, so plain strings and GloriaError
 * objects share one display path.
 */
package com.fenroria.kangjian.common.util;

import android.content.Context;

import com.framework.gloria.exception.GloriaError;

/**
 * 提示信息.
 */
public final class ToastUtil {

    public static void show(Context context, String msg) {
        AppErrMsgUtil.showErrMsg(context, msg);
    }

    public static void show(Context context, GloriaError error) {
        AppErrMsgUtil.showErrMsg(context, error);
    }
}
