/*
 * Process-wide singleton holding the login state, token, current user, push client id and state
 * name, all read and written through static methods on INSTANCE. Login checks compare only against
 * STATE_LOGIN. doBusness uses that check either to open a screen directly or to park it in
 * AppCache.pendingIntent and open the login screen first.
 */
package com.fenroria.kangjian.common.manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.framework.gloria.GloriaContent;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.bean.user.UserInfo;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.ui.user.UserLoginActivity;

/**
 * 用户信息管理器
 */
public enum UserManager {

    INSTANCE;

    private String token = "";

    /**
     * 用户的状态
     */
    public final static int STATE_NULL = 0;
    public final static int STATE_UNLOGIN = 1;
    public final static int STATE_LOGINING = 2;
    public final static int STATE_LOGIN = 3;
    public final static int STATE_LOGOUTING = 4;
    /**
     * Starts at STATE_NULL, so isLogin is false until setState(STATE_LOGIN) is called; setState
     * accepts any int without checking it against the constants.
     */
    private int mState = STATE_NULL;
    private String stateName;
    /**
     * 用户信息
     */
    private UserInfo mUserInfo;

    /**
     * 设备唯一标识
     */
    private String clientId;

    public static void clear() {
        // Sets STATE_UNLOGIN rather than STATE_NULL and installs an empty UserInfo, so getUserInfo
        // is non-null after this call; before any setUserInfo or clear it returns null.
        INSTANCE.token = "";
        INSTANCE.mState = STATE_UNLOGIN;
        INSTANCE.mUserInfo = new UserInfo();
    }

    public static void doBusness(Context context, Intent intent) {
        if (isLogin()) {
            // Any intent parked by an earlier call is dropped when the user is already logged in.
            AppCache.pendingIntent = null;
            context.startActivity(intent);
        } else {
            AppCache.pendingIntent = intent;
            context.startActivity(new Intent(context, UserLoginActivity.class));
        }
    }

    public static String getClientId() {
        return INSTANCE.clientId;
    }

    /**
     * 返回当前的登陆状态
     *
     * @return
     */
    public static int getState() {
        return INSTANCE.mState;
    }

    public static String getStateName() {
        return INSTANCE.stateName;
    }

    public static String getToken() {
        return INSTANCE.token;
    }

    /**
     * 返回当前登录的用户信息
     *
     * @return
     */
    public static UserInfo getUserInfo() {
        return INSTANCE.mUserInfo;
    }

    public static Bitmap getUserPortrait(String url, ValueCallback callback) {
        if (isLogin()) {
            // A blank url means the user's own portrait: a cached bitmap is returned at once,
            // otherwise the portrait path from UserInfo is loaded. Every loading path returns null
            // and delivers the bitmap later through PortraitLoadListener; when logged out, nothing
            // is requested.
            if (StringUtil.isEmpty(url)) {
                if (getUserInfo().getBmPortrait() != null) {
                    return getUserInfo().getBmPortrait();
                }
                url = getUserInfo().getPortrait();
            }
            JsonApiClient.requestBitmap(GloriaContent.URL_IMAGE_BASE + url, null,
                    new PortraitLoadListener(callback));
        }
        return null;
    }

    /**
     * 用户是否登陆
     *
     * @return
     */
    public static boolean isLogin() {
        return STATE_LOGIN == INSTANCE.mState;
    }

    private static void xgToken() {

    }

    public static void setClientId(String clientId) {
        INSTANCE.clientId = clientId;
    }

    public static void setState(int state) {
        INSTANCE.mState = state;
    }

    public static void setStateName(String sName) {
        INSTANCE.stateName = sName;
    }

    public static void setToken(String token) {
        INSTANCE.token = token;
    }

    /**
     * 设置当前的用户的基本信息
     *
     * @param userInfo UserInfo
     */
    public static void setUserInfo(UserInfo userInfo) {
        INSTANCE.mUserInfo = userInfo;
    }

}
