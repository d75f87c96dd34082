/*
 * Static entry for JSON API calls that routes each request through ApiRequest, either as a
 * query-string request or as a body request.
 */
package com.fenroria.kangjian.common.net;

import com.fenroria.kangjian.common.manager.ApiRequest;

import java.util.Map;

/**
 * API 客户端: get 把参数编码在url后, post 把参数作为Json请求体.
 */
public final class ApiClient {

    public static void get(String url, Map<String, Object> params, JsonCallback callback) {
        ApiRequest.requestWithQuery(url, params, callback);
    }

    public static void post(String url, Map<String, Object> params, JsonCallback callback) {
        ApiRequest.requestWithBody(url, params, callback);
    }

    /**
     * request and requestJson are aliases of get, so their parameters go into the url; only post
     * and requestJsonWithBody send a body.
     */
    public static void request(String url, Map<String, Object> params, JsonCallback callback) {
        get(url, params, callback);
    }

    public static void requestJson(String url, Map<String, Object> params, JsonCallback callback) {
        get(url, params, callback);
    }

    public static void requestJsonWithBody(String url, Map<String, Object> params, JsonCallback callback) {
        post(url, params, callback);
    }
}
