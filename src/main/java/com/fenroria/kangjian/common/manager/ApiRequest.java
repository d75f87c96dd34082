/*
 * Sends business requests to the server and hands their raw string replies to a
 * JsonRequestListener, which turns them into JSON results or errors for a DialogTaskListener.
 * requestWithQuery encodes its parameters into the URL and sends no body. requestWithBody converts
 * a map into the JSON body, adds the fixed app headers, starts the task and binds it to the
 * listener so that its loading dialog can cancel it.
 */
package com.fenroria.kangjian.common.manager;

import com.framework.gloria.Gloria;
import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.http.HttpHelper;
import com.framework.gloria.http.task.HttpTask;
import com.framework.gloria.util.AppUtil;
import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.common.util.ToastUtil2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * API 客户端.
 */
public final class ApiRequest {

    /**
     * The parameters travel only in the query string; the body passed on is null.
     */
    public static HttpTask requestWithQuery(String url, Map<String, Object> parameters,
                                            DialogTaskListener<JSONObject> listener) {
        return requestWithBody(
                url + "?" + JsonObjectUtil.mapToRequestParameter(parameters),
                null, listener);
    }

    /**
     * 通业务服务器交互.
     *
     * @param url       连接.
     * @param data      请求数据.
     * @param listener  响应.
     * @return 任务信息.
     */
    public static HttpTask requestWithBody(String url, Map<String, Object> data,
                                           DialogTaskListener<JSONObject> listener) {
        JSONObject json = null;
        HttpTask<String> task = null;
        if (data != null) {
            json = JsonObjectUtil.mapToJson(data);
            // A map that cannot be turned into JSON stops the request: the listener gets a generic
            // error, no task is started and null is returned.
            if (json == null) {
                if (listener != null) {
                    ToastUtil2.log("请求数据格式错误.");
                    GloriaError error = new GloriaError();
                    error.makeError("", "亲,出现异常,请稍后再试!");
                    listener.onError(error);
                }
                return task;
            }
        }
        ToastUtil2.log("request url=" + url + " data=" + json);
        Map<String, String> header = new HashMap<>();
        header.put("sourceTypeCode", "app");
        header.put("platform", "android");
        header.put("app_version", AppUtil.versionName(Gloria.getContext()));
        task = HttpHelper.bussnessRequest(header, url, json, new JsonRequestListener(url, listener));
        if (task != null && listener != null) {
            listener.bindTask(task);
        }
        return task;
    }

}
