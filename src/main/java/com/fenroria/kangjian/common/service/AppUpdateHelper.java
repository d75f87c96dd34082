/*
 * Decides whether the app needs an update and starts the download, using version settings fetched
 * from the server dictionary. loadDictionaries sends one request at a time and queues callers'
 * callbacks. DictionaryLoader fills the static dictionaries list and the name-keyed dictionaryMap,
 * then calls and clears that queue. compareVersionStatus, getDownloadPath and getUpdateContent
 * read only dictionaryMap, so they return fallback values until a load has succeeded.
 * startDownload passes the download URL to AppDownloadService and uses its static isDownloading
 * flag to refuse a second download.
 */
package com.fenroria.kangjian.common.service;

import android.content.Context;
import android.content.Intent;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.DownloadAppInfo;
import com.fenroria.kangjian.bean.dictionary.Dictionary;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.common.util.ToastUtil;
import com.fenroria.kangjian.common.util.ToastUtil2;
import com.fenroria.kangjian.common.manager.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppUpdateHelper {
    /**
     * Returns -1 when the dictionary isn't loaded or lacks any of maxVersion, minVersion and
     * updateContent. It returns 1 when currentVersion is below minVersion, 2 when it is at or
     * above minVersion but below maxVersion, and 0 otherwise. For example, with minVersion 1.1.0
     * and maxVersion 1.3.0, current 1.0.5 gives 1, 1.2.0 gives 2 and 1.3.0 gives 0.
     */
    public static int compareVersionStatus(String currentVersion) {
        int status = -1;
        if ((dictionaryMap != null)
                && (dictionaryMap.containsKey("maxVersion"))
                && (dictionaryMap.containsKey("minVersion"))
                && (dictionaryMap.containsKey("updateContent"))) {
            String maxVersion = dictionaryMap.get("maxVersion")
                    .getValue();
            String minVersion = dictionaryMap.get("minVersion")
                    .getValue();
            // The minimum is checked first, so a version below both bounds reports 1, not 2.
            if (isVersionLower(currentVersion, minVersion)) {
                status = 1;
            } else if (isVersionLower(currentVersion, maxVersion)) {
                status = 2;
            } else {
                status = 0;
            }
        }
        return status;
    }

    /**
     * Returns an empty string when no load has filled the map or the downloadPath entry is absent.
     */
    public static String getDownloadPath() {
        if (dictionaryMap != null
                && dictionaryMap.containsKey("downloadPath")) {
            return dictionaryMap.get("downloadPath")
                    .getValue();
        } else {
            return "";
        }
    }

    /**
     * Same lookup as getDownloadPath, but for the updateContent entry, with the same empty-string
     * fallback.
     */
    public static String getUpdateContent() {
        if (dictionaryMap != null
                && dictionaryMap.containsKey("updateContent")) {
            return dictionaryMap.get("updateContent")
                    .getValue();
        } else {
            return "";
        }
    }

    /**
     * Callbacks waiting for the dictionary request in flight. DictionaryLoader calls each one with
     * the result, or with null on error, and then clears the list.
     */
    static List<ValueCallback>         pendingCallbacks  = new ArrayList();
    /**
     * True while a request is outstanding, so repeated loadDictionaries calls don't send duplicate
     * requests. DictionaryLoader sets it back to false when the request ends.
     */
    static boolean                     dictionaryLoading = false;

    /**
     * 加载系统字典
     */
    public static void loadDictionaries(Context context,
            ValueCallback callback, boolean showProgress) {
        // The callback is queued even when a request is already running, so that running request
        // answers it.
        if (callback != null) {
            pendingCallbacks.add(callback);
        }

        if (!dictionaryLoading) {
            dictionaryLoading = true;
            HashMap params = new HashMap();
            params.put("_BIZCODE", "0001");
            params.put("typeCodes", "VERSION_INT_ANDROID");
            // The same showProgress value is passed as both the show and hide flags of the loader.
            ApiRequest
                    .requestWithQuery(
                            "/app/commom/dictionary.json",
                            params,
                            new DictionaryLoader(context, showProgress,
                                    showProgress));
        }
    }

    /**
     * Set by DictionaryLoader on success. Null means no load has succeeded yet, which is the test
     * ensureDictionaryLoaded uses.
     */
    static List<Dictionary>            dictionaries      = null;
    static Map<String, Dictionary>     dictionaryMap     = null;

    /**
     * Returns true at once when dictionaries is loaded, and in that case does not call callback.
     * Otherwise it starts or joins a load with progress shown and returns false, and callback
     * receives the list later.
     */
    public static boolean ensureDictionaryLoaded(Context context,
            ValueCallback callback) {
        if (dictionaries == null) {
            loadDictionaries(context, callback, true);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断版本大小 true 表示 version 小于 other
     */
    private static boolean isVersionLower(String version,
            String other) {
        // Both strings must have exactly three dot-separated integer parts. Any other count shows
        // a toast and returns false, and a non-numeric part makes Integer.parseInt throw
        // NumberFormatException.
        boolean lower = false;
        String[] versionParts = version.split("\\.");
        String[] otherParts = other.split("\\.");
        int[] versionNumbers = new int[versionParts.length];
        for (int i = 0; i < versionParts.length; i++) {
            versionNumbers[i] = Integer.parseInt(versionParts[i]);
        }
        int[] otherNumbers = new int[otherParts.length];
        for (int i = 0; i < otherParts.length; i++) {
            otherNumbers[i] = Integer.parseInt(otherParts[i]);
        }
        // Compares major, then minor, then patch, deciding at the first part that differs. For
        // 1.2.3 against 1.3.0 the majors match and 2 < 3 gives true; equal versions leave lower
        // false.
        if ((otherParts.length == 3) && (versionParts.length == 3)) {
            int less;
            if (versionNumbers[0] == otherNumbers[0]) {
                if (versionNumbers[1] == otherNumbers[1]) {
                    if (versionNumbers[2] != otherNumbers[2]) {
                        if (versionNumbers[2] < otherNumbers[2])
                            less = 1;
                        else
                            less = 0;
                        lower = less != 0;
                    } else {
                        less = 0;
                    }
                } else {
                    if (versionNumbers[1] < otherNumbers[1])
                        less = 1;
                    else
                        less = 0;
                    lower = less != 0;
                }
            } else {
                if (versionNumbers[0] < otherNumbers[0])
                    less = 1;
                else
                    less = 0;
                lower = less != 0;
            }
        } else {
            ToastUtil2.show("版本号错误");
        }
        return lower;
    }

    public static void startDownload(Context context) {
        // The flag belongs to AppDownloadService. DownloadProgressListener clears it when a
        // download finishes, fails or is cancelled.
        if (AppDownloadService.isDownloading) {
            ToastUtil.show(context, "新版本正在下载中");
        } else {
            String downloadPath = getDownloadPath();
            // DateFormatUtil.getSavePath derives the local save path from the download URL.
            String savePath = DateFormatUtil.getSavePath(downloadPath);
            DownloadAppInfo appInfo = new DownloadAppInfo();
            appInfo.setSavePath(savePath);
            appInfo.setUrl(downloadPath);
            appInfo
                    .setName(context.getString(R.string.app_name));
            Intent intent = new Intent(context,
                    AppDownloadService.class);
            // AppDownloadService receives the DownloadAppInfo under the "appinfo" extra.
            intent.putExtra("appinfo", appInfo);
            context.startService(intent);
        }
    }
}
