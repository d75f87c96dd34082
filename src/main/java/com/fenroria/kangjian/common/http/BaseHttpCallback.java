/*
 * Base listener for string-returning HTTP tasks. A success goes to handleResponse, which by
 * default only logs the body, and an error is toasted using the framework's context. onComplate
 * then calls hideLoading, which does nothing here.
 */
package com.fenroria.kangjian.common.http;

import com.framework.gloria.Gloria;
import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.http.task.HttpTask;
import com.framework.gloria.http.task.HttpTaskListenerBaseAdapter;
import com.fenroria.kangjian.common.util.ToastUtil;
import com.fenroria.kangjian.common.util.ToastUtil2;

/**
 * 返回字符串的请求(如文件上传)的回调: 成功时交给handleResponse, 结束时调用hideLoading.
 */
public abstract class BaseHttpCallback extends HttpTaskListenerBaseAdapter<String> {

    /**
     * Null until setTask runs; subclasses can use it to reach the running task.
     */
    protected HttpTask<String> task;

    public void setTask(HttpTask<String> task) {
        this.task = task;
    }

    public void handleResponse(String response) {
        ToastUtil2.log("response=" + response);
    }

    public void hideLoading() {
    }

    @Override
    public void onSuccess(String result) {
        handleResponse(result);
    }

    @Override
    public void onError(GloriaError error) {
        ToastUtil.show(Gloria.getContext(), error);
    }

    @Override
    public void onComplate(int state, String result) {
        hideLoading();
    }
}
