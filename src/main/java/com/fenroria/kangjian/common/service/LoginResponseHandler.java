/*
 * Handles the reply to a login request by driving UserManager's state. The state is 2 when the
 * request starts, and afterwards 1 on error, on an empty reply or on a reply without a user, or 3
 * once user info is parsed. A successful reply's trimmed token is stored both in UserManager and
 * through StoreManager. Every end path (error, empty reply, normal reply) then notifies
 * PushTokenHelper.tokenCallback if one is set.
 */
package com.fenroria.kangjian.common.service;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.store.StoreManager;
import com.framework.gloria.util.JsonObjectUtil;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.bean.user.UserInfo;
import com.fenroria.kangjian.common.manager.DialogTaskListener;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.common.util.ToastUtil2;

import org.json.JSONObject;

/**
 * 负责处理登录的响应
 *
 */
final class LoginResponseHandler extends DialogTaskListener {

    LoginResponseHandler() {
        super(true);
    }

    @Override
    public void onError(GloriaError e) {
        super.onError(e);

        UserManager.setState(1);

        if (PushTokenHelper.tokenCallback != null) {
            PushTokenHelper.tokenCallback.onComplete();
        }
    }

    @Override
    public void onReady() {
        super.onReady();
        UserManager.setState(2);
    }

    @Override
    public void onSuccess(Object response) {
        JSONObject obj = (JSONObject) response;

        super.onSuccess(obj);

        if (obj == null) {
            ToastUtil2.show("返回数据为空");
            UserManager.setState(1);
            if (PushTokenHelper.tokenCallback != null) {
                PushTokenHelper.tokenCallback.onComplete();
            }
            return;
        }

        // The state stays 1 unless the reply carries a "user" entry, which is parsed into UserInfo
        // and raises it to 3.
        int state = 1;

        if (obj.has("user")) {
            UserInfo user = JsonObjectUtil.getBean(obj.optString("user"), UserInfo.class);
            UserManager.setUserInfo(user);
            state = 3;
        }

        UserManager.setState(state);

        // optString does not fail on a missing key, so a reply without "token" still overwrites
        // the token held in UserManager and in the store.
        String token = StringUtil.trim(obj.optString("token"));
        UserManager.setToken(token);
        StoreManager.INSTANCE.putString("token", token);
        // commit follows putString so the token write is finished as one step; keep the two calls
        // together.
        StoreManager.INSTANCE.commit();

        if (PushTokenHelper.tokenCallback != null) {
            PushTokenHelper.tokenCallback.onComplete();
        }
    }
}
