/*
 * Base listener for JsonApiClient requests. onSuccess and onComplate cast the framework's result
 * to JSONObject and forward it to onJsonSuccess and onComplete, which subclasses override, while
 * errors are logged and shown as toasts through the application instance. JsonTaskDialogAdapter
 * reads the task stored by bindTask and the canCancel flag when a loading dialog is cancelled.
 */
package com.fenroria.kangjian.common.manager;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.http.task.BaseTask;
import com.framework.gloria.http.task.HttpTask;
import com.framework.gloria.http.task.HttpTaskListener;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.BaseApplication;
import com.fenroria.kangjian.common.util.ToastUtil;
import com.fenroria.kangjian.common.util.ToastUtil2;
import com.fenroria.kangjian.common.dialog.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 响应处理者.
 * 实现HttpTaskListener接口
 */
public abstract class JsonTaskListener implements HttpTaskListener {

    protected static void onDialogShow() {
    }

    public static void showError(String msg) {
        ToastUtil2.log("error->" + msg);
        ToastUtil.show(BaseApplication.getInstance(), msg);
    }

    /**
     * 能否取消
     */
    boolean canCancel = false;
    HttpTask<JSONObject> task;

    LoadingDialog.DialogListener dialogListener = new JsonTaskDialogAdapter(this);

    /**
     * Returns null when the reply has neither "errors" nor "error_code", so a null result means no
     * server error was found. The opt calls make a missing or empty "errors" array produce an
     * error with a blank code and message instead of throwing, so {"errors":[]} yields code "" and
     * message "".
     */
    public static GloriaError parseError(JSONObject error) {
        GloriaError error2 = null;
        if (StringUtil.isEmpty(error)) {
            error2 = new GloriaError();
            ToastUtil2.log("返回数据为空...");
            error2.makeError("GN0004", "获取数据失败，请检查网络！");
        } else {
            if (error.has("errors")) {
                error2 = new GloriaError();
                JSONArray errorArray = error.optJSONArray("errors");
                JSONObject errorJson = errorArray == null ? null : errorArray.optJSONObject(0);
                if (errorJson == null) {
                    errorJson = new JSONObject();
                }
                error2.makeError(errorJson.optString("code"), errorJson.optString("message"));
            } else if (error.has("error_code")) {
                error2 = new GloriaError();
                error2.makeError(error.optString("error_code"), error.optString("error"));
            }
        }
        return error2;
    }

    /**
     * 结束整个流程的回调.
     *
     * @param requestID 请求ID.
     * @param result    返回数据.
     */
    public void onComplete(int requestID, JSONObject result) {
    }

    /**
     * 绑定请求任务.
     *
     * @param task Json请求任务
     */
    public final void bindTask(BaseTask<JSONObject> task) {
        // The cast needs the task to be an HttpTask; any other BaseTask throws ClassCastException.
        this.task = (HttpTask<JSONObject>) task;
    }

    /**
     * 服务器数据返回成功回调.
     *
     * @param result 成功返回的数据.
     */
    public void onJsonSuccess(JSONObject result) {
        ToastUtil2.log("result--->" + result);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onComplate(int requestID, Object result) {
        onComplete(requestID, (JSONObject) result);
    }

    @Override
    public void onError(GloriaError error) {
        ToastUtil2.log("error->" + error.getErrMsg());
        // No loading dialog is closed here; this only logs and toasts.
        ToastUtil.show(BaseApplication.getInstance(), error);
    }

    @Override
    public void onProgressChanged(long progress, long alltotal) {
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onSuccess(Object data) {
        onJsonSuccess((JSONObject) data);
    }

}
