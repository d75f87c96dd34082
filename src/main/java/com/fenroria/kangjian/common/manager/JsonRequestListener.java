/*
 * Wraps a DialogTaskListener for ApiRequest: it logs each event with the URL, parses the raw
 * string reply into JSON and decides whether the wrapped listener gets onSuccess or onError.
 * onReady and onError pass straight through, while onCancel and onComplate are not forwarded.
 */
package com.fenroria.kangjian.common.manager;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.http.task.HttpTaskListener;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.common.util.ToastUtil2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json响应的监听.
 */
final class JsonRequestListener implements HttpTaskListener {

    private final DialogTaskListener listener;
    private final String url;

    JsonRequestListener(String url, DialogTaskListener listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void onCancel() {
        ToastUtil2.log("request url=" + url + "----->cancel=");

    }

    @Override
    public void onComplate(int requestId, Object result) {
    }

    @Override
    public void onError(GloriaError error) {
        ToastUtil2.log("request url=" + url + "----->error=" + error.getErrMsg());
        if (listener != null) {
            listener.onError(error);
        }
    }

    @Override
    public void onProgressChanged(long current, long total) {
    }

    @Override
    public void onReady() {
        if (listener != null) {
            listener.onReady();
        }
    }

    @Override
    public void onSuccess(Object data) {
        // The reply is taken as a String, which matches the HttpTask<String> that ApiRequest
        // starts.
        String result = (String) data;
        ToastUtil2.log("request url=" + url + "----->result=" + result);
        if (listener != null) {
            // An empty reply counts as success with null data.
            if (StringUtil.isEmpty(result)) {
                listener.onSuccess(null);
            } else {
                JSONObject resultJSON = null;
                GloriaError error = new GloriaError();
                try {
                    resultJSON = new JSONObject(result);
                    // A body with an "errors" array reports its first entry, so
                    // {"errors":[{"code":"E1","message":"bad"}]} gives onError with code E1 and
                    // message bad. An empty or non-array "errors" throws and ends in the catch
                    // below.
                    if (resultJSON.has("errors")) {
                        JSONObject errorJson = resultJSON.getJSONArray("errors").getJSONObject(0);
                        error.makeError(errorJson.optString("code"), errorJson.optString("message"));
                        error.setLevel(0);
                        listener.onError(error);
                    } else if (resultJSON.has("error_code")) {
                        error.makeError(resultJSON.optString("error_code"), resultJSON.optString("error"));
                        error.setLevel(0);
                        listener.onError(error);
                    } else {
                        listener.onSuccess(resultJSON);
                    }
                } catch (JSONException e) {
                    // Unparsable text becomes error GD0003; unlike the server errors above, its
                    // level is not set to 0.
                    ToastUtil2.log("返回数据解析失败--->" + result);
                    error.makeError("GD0003", "获取数据失败，请检查网络！");
                    listener.onError(error);
                }
            }
        }
    }
}
