/*
 * Static helpers about the running app. installApk opens the system installer through the app's
 * FileProvider, using the intent from getInstallIntent. isMainProcess tells the main process apart
 * from others by name. The last two read the package and version names.
 */
package com.framework.gloria.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 应用信息工具类
 */
public final class AppUtil {

    private AppUtil() {
    }

    /**
     * 打开系统安装界面安装apk
     */
    public static void installApk(Context context, String filePath) {
        // NEW_TASK is needed because the context may not be an Activity.
        context.startActivity(getInstallIntent(context, filePath).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 安装apk的意图, 安装界面经应用的FileProvider读取文件
     */
    public static Intent getInstallIntent(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus ".fileprovider". A provider with that authority,
        // whose paths cover the file, must be declared; otherwise getUriForFile throws
        // IllegalArgumentException.
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath)),
                "application/vnd.android.package-archive");
        // Lets the installer read the content URI.
        return intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /**
     * 当前进程是否为应用主进程(进程名等于包名)
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                // Finds this process by pid. A process named like "package:push" is then reported
                // as not main, as is a pid missing from the list.
                if (info.pid == Process.myPid()) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return false;
    }

    /**
     * 包名
     */
    public static String packageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 版本名，取不到时返回 ""
     */
    public static String versionName(Context context) {
        try {
            // A NameNotFoundException for the app's own package falls through to "".
            return StringUtil.trim(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
