/*
 * Base callback for ApiClient that turns each success or error into a fixed sequence of
 * overridable hooks.
 */
package com.fenroria.kangjian.common.net;

import com.framework.gloria.Gloria;
import com.framework.gloria.exception.GloriaError;
import com.fenroria.kangjian.common.manager.DialogTaskListener;
import com.fenroria.kangjian.common.util.ToastUtil;

import org.json.JSONObject;

/**
 * ApiClient的响应回调. 不显示加载框(需要的子类在onReady里自己显示).
 * 成功时依次调用 onSuccess、onDataReceived、onJsonSuccess; 出错时 onError 提示错误;
 * 两种情况最后都调用 onComplete(0成功/1出错, 数据), 它再调用 onFailure, 子类在这里关闭加载框.
 */
public class JsonCallback extends DialogTaskListener<JSONObject> {

    public JsonCallback() {
        super(true);
    }

    @Override
    public void onSuccess(JSONObject data) {
        // The parent's onSuccess runs first and the hooks follow in fixed order, so a subclass
        // that closes its loading dialog in onFailure does so after onJsonSuccess has handled the
        // data.
        super.onSuccess(data);
        onDataReceived(data);
        onJsonSuccess(data);
        onComplete(0, data);
    }

    @Override
    public void onError(GloriaError error) {
        super.onError(error);
        // Every error is toasted here, so subclasses need not show it again; onComplete then gets
        // null data.
        ToastUtil.show(Gloria.getContext(), error);
        onComplete(1, null);
    }

    public void onDataReceived(JSONObject data) {
    }

    public void onJsonSuccess(JSONObject data) {
    }

    public void onComplete(int code, JSONObject data) {
        // Reached on success with code 0 and on error with code 1, so onFailure must check code
        // before treating the call as failed.
        onFailure(code, data);
    }

    public void onFailure(int code, JSONObject data) {
    }
}
