/*
 * Holds the framework's process-wide state: the application Context, the image loader and the last
 * known network type. init must run first; it stores the Context, sets up the HTTP queue before
 * building the image loader from that queue's image queue, and reads the current network state. It
 * then registers a connectivity receiver that keeps currentNetworkState up to date and raises a
 * framework event through MessageCenter. The static getters only read INSTANCE fields, so before
 * init they return null or the default 0, which equals STATE_NET_NULL.
 */
package com.framework.gloria;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.framework.gloria.http.BaseImageLoader;
import com.framework.gloria.http.bitmap.BitmapCache;
import com.framework.gloria.http.config.HttpRequestQueue;
import com.framework.gloria.message.GloriaFrameworkListener;
import com.framework.gloria.message.MessageCenter;
import com.framework.gloria.util.DeviceUtil;
import com.framework.gloria.util.StringUtil;

import java.util.UUID;

/**
 * 框架类，是框架的核心类；
 *
 */
public enum Gloria {
    INSTANCE;

    public static final int STATE_NET_NULL = 0;
    public static final int STATE_NET_MOBILE = 1;
    public static final int STATE_NET_WIFI = 2;
    private Context mContext;
    private BaseImageLoader loader;
    /**
     * Holds one of the three STATE_NET_ values; it is set by init and then by the connectivity
     * receiver on each broadcast.
     */
    int currentNetworkState;
    private BroadcastReceiver networkBroadcastReceiver;
    private String uuid;


    /**
     * 向消息中心添加一个监听器；
     *
     * @param listener 消息监听器
     */
    public static void addListener(GloriaFrameworkListener listener) {
        MessageCenter.addListener(listener);
    }

    /**
     * 提供一个获取Context的统一接口；
     *
     * @return Context
     */
    public static Context getContext() {
        return INSTANCE.mContext;
    }

    /**
     * <p>获取当前的网络状态；
     * <p>状态STATE_NET_NULL是没有可用网络；
     * <p>状态STATE_NET_MOBILE是运营商网络；
     * <p>状态STATE_NET_WIFI是wifi；
     *
     * @return 网络状态
     */
    public static int getCurrentNetworkState() {
        return INSTANCE.currentNetworkState;
    }

    /**
     * 获取当前网络状态；
     *
     * @return 网络状态
     */
    final int getNetworkState() {
        // Uses mContext, so this only works after init has stored a Context.
        ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activetyNetInfo = connectivity.getActiveNetworkInfo();
        // No active network, or an active type other than mobile or wifi, falls through to
        // STATE_NET_NULL; an active mobile or wifi network that is not yet CONNECTED also gives
        // STATE_NET_NULL.
        if (activetyNetInfo != null) {
            int type = activetyNetInfo.getType();
            switch (type) {
                case ConnectivityManager.TYPE_MOBILE:
                    NetworkInfo gprsInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    return gprsInfo.getState() == NetworkInfo.State.CONNECTED ? STATE_NET_MOBILE : STATE_NET_NULL;
                case ConnectivityManager.TYPE_WIFI:
                    NetworkInfo wifiInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    return wifiInfo.getState() == NetworkInfo.State.CONNECTED ? STATE_NET_WIFI : STATE_NET_NULL;
                default:
                    break;
            }
        }
        return STATE_NET_NULL;
    }

    public static String getUUID() {
        // Created on the first call and kept only in this field, so it stays the same for the life
        // of the process but each new process gets a new value.
        if (StringUtil.isEmpty(INSTANCE.uuid)) {
            INSTANCE.uuid = UUID.randomUUID().toString();
        }
        return INSTANCE.uuid;
    }

    /**
     * 图片加载
     */
    private void initImageLoader() {
        loader = new BaseImageLoader(HttpRequestQueue.INSTANCE.imageQueue(), new BitmapCache(), mContext);
    }

    /**
     * 向消息中心删除一个监听器；
     *
     * @param listener 消息监听器
     */
    public static void removeListener(GloriaFrameworkListener listener) {
        MessageCenter.removeListener(listener);
    }

    /**
     * 返回当前加载的图片加载器；
     *
     * @return 图片加载器
     */
    public final BaseImageLoader imageLoader() {
        return loader;
    }

    /**
     * 框架初始化函数；
     *
     * @param context Context
     */
    public final void init(Context context) {
        mContext = context;
        // Http请求
        HttpRequestQueue.INSTANCE.init(mContext);

        initImageLoader();

        DeviceUtil.initialization();

        // 当前网络状态
        INSTANCE.currentNetworkState = getNetworkState();
        // The null check means repeated init calls register the receiver only once, and it stays
        // registered on the Context passed to the first call.
        if (INSTANCE.networkBroadcastReceiver == null) {
            INSTANCE.networkBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Each broadcast queries the system again instead of reading the intent
                    // extras.
                    int NetworkState = getNetworkState();
                    if (NetworkState != INSTANCE.currentNetworkState) {
                        INSTANCE.currentNetworkState = NetworkState;
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            INSTANCE.mContext.registerReceiver(INSTANCE.networkBroadcastReceiver, filter);
        }

        // 初始化完成事件
        MessageCenter.riseFrameworkEvent(2000, 0, null);
    }
}
