/*
 * Entry points for the app update. Every download method starts AppUpdateHelper's download, and
 * only a forced call also finishes the calling Activity. showAlert passes a message box straight
 * to DialogCreater.
 */
package com.fenroria.kangjian.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.fenroria.kangjian.common.service.AppUpdateHelper;

/**
 * 版本更新的下载, 以及提示框.
 */
public final class DialogHelper {

    /**
     * Same as showDownloadDialog(context): a non-forced download that keeps the current page open.
     */
    public static void show(Context context) {
        showDownloadDialog(context, false);
    }

    public static void showDownloadDialog(Context context) {
        showDownloadDialog(context, false);
    }

    /**
     * 开始下载新版本, 进度显示在通知栏. 强制更新时旧版本不能再用, 关闭当前页面.
     */
    public static void showDownloadDialog(Context context, boolean force) {
        AppUpdateHelper.startDownload(context);
        if (force && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void showAlert(Context context, String msg, View.OnClickListener listener) {
        DialogCreater.show(context, msg, listener);
    }
}
