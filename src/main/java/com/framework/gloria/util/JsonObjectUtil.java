/*
 * JSON helpers over one shared Gson and org.json. They parse text into beans, read arrays and turn
 * maps into JSON or URL query strings. Failures give null rather than an exception, so callers
 * must check for null.
 */
package com.framework.gloria.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * JSON 工具类
 */
public final class JsonObjectUtil {

    /**
     * Shared by all calls; Gson keeps no per-call state.
     */
    private static final Gson GSON = new Gson();

    private JsonObjectUtil() {
    }

    /**
     * 将json解析为对象，解析失败返回 null
     */
    public static <T> T getBean(String json, Class<T> cls) {
        try {
            // Malformed text throws a subclass of JsonParseException, so it also returns null.
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * 按 TypeToken 将json解析为对象(如 List)，解析失败返回 null
     */
    public static <T> T getBeans(String json, TypeToken<T> token) {
        try {
            // The token keeps generic types, e.g. new TypeToken<List<Foo>>(){} gives Foo elements
            // rather than maps.
            return GSON.fromJson(json, token.getType());
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * 取 key 对应的 JSONArray，没有时返回 null
     */
    public static JSONArray getJsonArray(JSONObject json, String key) {
        // Also null when the value under the key is not an array.
        return json == null ? null : json.optJSONArray(key);
    }

    /**
     * Map 转为 JSONObject，失败返回 null
     */
    public static JSONObject mapToJson(Map<String, Object> map) {
        try {
            // Any runtime failure while converting gives null.
            return new JSONObject(map);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Map 转为 URL 编码的请求参数 k1=v1&k2=v2，值为 null 的项不带
     */
    public static String mapToRequestParameter(Map<String, Object> map) {
        if (map == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                // The separator goes only between written pairs, so skipped null values leave no
                // stray '&'.
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Keys and values are URL-encoded in the map's own order: a LinkedHashMap {q="a
                // b", n=null, p=2} gives "q=a+b&p=2".
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 总是可用
        }
        return sb.toString();
    }
}
