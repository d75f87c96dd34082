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
     * Returns -1 when the dictionary is not loaded or any of maxVersion, minVersion or
     * updateContent is missing; 1 when below minVersion; 2 when below maxVersion; 0 otherwise.
     */
    public static int compareVersionStatus(String paramString) {
        int i = -1;
        if ((dictionaryMap != null)
                && (dictionaryMap.containsKey("maxVersion"))
                && (dictionaryMap.containsKey("minVersion"))
                && (dictionaryMap.containsKey("updateContent"))) {
            String str1 = ((Dictionary) dictionaryMap.get("maxVersion"))
                    .getValue();
            String str2 = ((Dictionary) dictionaryMap.get("minVersion"))
                    .getValue();
            // Checked against minVersion first, so a version below both limits yields 1, not 2.
            if (isVersionLower(paramString, str2)) {
                i = 1;
            } else if (isVersionLower(paramString, str1)) {
                i = 2;
            } else {
                i = 0;
            }
        }
        return i;
    }

    /**
     * Returns an empty string, not null, while the dictionary is missing or has no downloadPath.
     */
    public static String getDownloadPath() {
        if (dictionaryMap != null
                && dictionaryMap.containsKey("downloadPath")) {
            String str = ((Dictionary) dictionaryMap.get("downloadPath"))
                    .getValue();
            return str;
        } else {
            return "";
        }
    }

    public static String getUpdateContent() {
        if (dictionaryMap != null
                && dictionaryMap.containsKey("updateContent")) {
            String str = ((Dictionary) dictionaryMap.get("updateContent"))
                    .getValue();
            return str;
        } else {
            return "";
        }
    }

    /**
     * Callbacks queued while a load is in flight; DictionaryLoader runs and clears them when the
     * response arrives.
     */
    static List<ValueCallback>         pendingCallbacks  = new ArrayList();
    static boolean                     dictionaryLoading = false;

    /**
     * 加载系统字典
     */
    public static void loadDictionaries(Context paramContext,
            ValueCallback paramValueCallback, boolean paramBoolean) {
        if (paramValueCallback != null) {
            pendingCallbacks.add(paramValueCallback);
        }

        // Only one request at a time; later calls just queue their callback and are answered by
        // the same response.
        if (!dictionaryLoading) {
            dictionaryLoading = true;
            HashMap localHashMap = new HashMap();
            localHashMap.put("_BIZCODE", "0001");
            localHashMap.put("typeCodes", "VERSION_INT_ANDROID");
            ApiRequest
                    .requestWithQuery(
                            "/app/commom/dictionary.json",
                            localHashMap,
                            new DictionaryLoader(paramContext, paramBoolean,
                                    paramBoolean));
        }
    }

    static List<Dictionary>            dictionaries      = null;
    static Map<String, Dictionary>     dictionaryMap     = null;

    /**
     * True when dictionaries are already loaded; otherwise starts a load with the dialog enabled,
     * returns false, and the callback gets the result later.
     */
    public static boolean ensureDictionaryLoaded(Context paramContext,
            ValueCallback paramValueCallback) {
        if (dictionaries == null) {
            loadDictionaries(paramContext, paramValueCallback, true);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断版本大小 true 表示 paramString1 小于 paramString2
     */
    private static boolean isVersionLower(String paramString1,
            String paramString2) {
        boolean bool = false;
        String[] arrayOfString1 = paramString1.split("\\.");
        String[] arrayOfString2 = paramString2.split("\\.");
        int[] i1 = new int[arrayOfString1.length];
        for (int i = 0; i < arrayOfString1.length; i++) {
            i1[i] = Integer.parseInt(arrayOfString1[i]);
        }
        int[] i2 = new int[arrayOfString2.length];
        for (int i = 0; i < arrayOfString2.length; i++) {
            i2[i] = Integer.parseInt(arrayOfString2[i]);
        }
        if ((arrayOfString2.length == 3) && (arrayOfString1.length == 3)) {
            int i;
            if (i1[0] == i2[0]) {
                if (i1[1] == i2[1]) {
                    if (i1[2] != i2[2]) {
                        if (i1[2] < i2[2])
                            i = 1;
                        else
                            i = 0;
                        bool = i != 0;
                    } else {
                        i = 0;
                    }
                } else {
                    if (i1[1] < i2[1])
                        i = 1;
                    else
                        i = 0;
                    bool = i != 0;
                }
            } else {
                if (i1[0] < i2[0])
                    i = 1;
                else
                    i = 0;
                bool = i != 0;
            }
        } else {
            ToastUtil2.show("版本号错误");
        }
        return bool;
    }

    public static void startDownload(Context paramContext) {
        // Refuses to start a second download while one is running; the listener clears this flag
        // on success, error or cancel.
        if (AppDownloadService.isDownloading) {
            ToastUtil.show(paramContext, "新版本正在下载中");
        } else {
            String str1 = getDownloadPath();
            // The download path serves both as the URL and as the source of the local save path.
            String str2 = DateFormatUtil.getSavePath(str1);
            DownloadAppInfo localDownloadAppInfo = new DownloadAppInfo();
            localDownloadAppInfo.setSavePath(str2);
            localDownloadAppInfo.setUrl(str1);
            localDownloadAppInfo
                    .setName(paramContext.getString(R.string.app_name));
            Intent localIntent = new Intent(paramContext,
                    AppDownloadService.class);
            localIntent.putExtra("appinfo", localDownloadAppInfo);
            paramContext.startService(localIntent);
        }
    }
}
