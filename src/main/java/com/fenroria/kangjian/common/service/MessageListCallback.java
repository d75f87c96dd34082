/*
 * Handles the JSON reply to a message fetch. It reads the "msgList" array, turns it into
 * UserMessage objects through a type token, saves a non-empty list through UserMessageService and
 * hands it to the caller's callback. onError hands null to that callback, while onFailure only
 * defers to the superclass and does not call it. The loading dialog calls in onReady and onFailure
 * run only when showLoading is set.
 */
package com.fenroria.kangjian.common.service;

import android.content.Context;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.common.dialog.LoadingDialog;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.net.JsonCallback;
import com.fenroria.kangjian.db.model.UserMessage;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class MessageListCallback extends JsonCallback {

    /**
     * Used only to show the loading dialog in onReady.
     */
    private final Context context;
    /**
     * The callback of the fetch that created this handler, so each reply answers its own request.
     */
    private final ValueCallback callback;
    //是否显示loading对话框
    private final boolean showLoading = false;

    MessageListCallback(Context context, ValueCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onFailure(int code, JSONObject response) {
        super.onFailure(code, response);
        if (showLoading) {
            LoadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        // The superclass runs first, before the array is read.
        super.onSuccess(response);

        JSONArray array = JsonObjectUtil.getJsonArray(response, "msgList");
        List<UserMessage> userMessages = null;
        if (array != null) {
            // The array is written back to a string because getBeans parses text;
            // UserMessageListType supplies the generic List<UserMessage> type it needs.
            userMessages = JsonObjectUtil.getBeans(array.toString(), new UserMessageListType(this));
        }
        // An empty or missing "msgList" is handled like an error: nothing is saved and the waiter
        // receives null.
        if (userMessages != null && userMessages.size() > 0) {
            UserMessageService.saveMessages(userMessages);
            UserMessageService.dispatchResult(callback, userMessages);
        } else {
            UserMessageService.dispatchResult(callback, null);
        }
    }

    @Override
    public void onError(GloriaError e) {
        super.onError(e);
        // The waiter is released with null.
        UserMessageService.dispatchResult(callback, null);
    }

    @Override
    public void onReady() {
        super.onReady();

        if (showLoading) {
            LoadingDialog.show(context);
        }
    }
}
