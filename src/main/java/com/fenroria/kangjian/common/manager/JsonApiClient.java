/*
 * Sends JSON requests whose replies go straight to a JsonTaskListener, and fetches bitmaps.
 * requestJsonWithQuery puts the parameters in the URL and sends no body. requestJsonWithBody
 * converts the data map to a JSON body, adds the fixed app headers, starts the task through
 * HttpHelper.jsonRequest and binds it to the listener so its dialog adapter can cancel it.
 */
package com.fenroria.kangjian.common.manager;

import android.graphics.Bitmap;

import com.framework.gloria.Gloria;
import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.http.HttpHelper;
import com.framework.gloria.http.task.HttpTask;
import com.framework.gloria.http.task.HttpTaskListener;
import com.framework.gloria.util.AppUtil;
import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.common.util.ToastUtil2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * API 客户端.
 */
public final class JsonApiClient {

    public static HttpTask<JSONObject> requestJsonWithQuery(String url,
                                                            Map<String, Object> parameters, JsonTaskListener listener) {
        return requestJsonWithBody(
                url + "?" + JsonObjectUtil.mapToRequestParameter(parameters),
                null, listener);
    }

    public static void requestBitmap(String url,
                                     Map<String, Object> parameters, HttpTaskListener<Bitmap> listener) {
        // The bitmap request adds no headers and returns no task, so it cannot be bound or
        // cancelled from here.
        HttpHelper.bitmapRequest(url + "?" + JsonObjectUtil.mapToRequestParameter(parameters), listener, 0, 0);
    }

    /**
     * 通业务服务器交互.
     *
     * @param url       连接.
     * @param data      请求数据.
     * @param listener  响应.
     * @return 任务信息.
     */
    public static HttpTask<JSONObject> requestJsonWithBody(String url,
                                                           Map<String, Object> data, JsonTaskListener listener) {
        JSONObject json = null;
        HttpTask<JSONObject> task = null;
        if (data != null) {
            json = JsonObjectUtil.mapToJson(data);
            // A map that cannot be converted ends the call with a generic error to the listener
            // and a null return; no request is sent.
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
        // Unlike ApiRequest, no JsonRequestListener wraps the listener here; it receives the
        // framework's callbacks directly.
        task = HttpHelper.jsonRequest(header, url, json, listener);
        if (task != null && listener != null) {
            listener.bindTask(task);
        }
        return task;
    }

}
