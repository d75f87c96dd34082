/*
 * Reads and writes string values in one private SharedPreferences file named by NAME, reached
 * through the context that Gloria.getContext() returns.
 */
package com.framework.gloria.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.framework.gloria.Gloria;

/**
 * SharedPreferences 工具类，Context 取自 Gloria
 */
public final class SharedPreferencesUtil {

    private static final String NAME = "gloria";

    private SharedPreferencesUtil() {
    }

    private static SharedPreferences preferences() {
        return Gloria.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void put(String key, String value) {
        // commit writes synchronously on the calling thread, and its boolean result is dropped.
        preferences().edit().putString(key, value).commit();
    }
}
