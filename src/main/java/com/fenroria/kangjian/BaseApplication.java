/*
 * Sets up process-wide services when the app starts. It records the Application as a static
 * singleton and initialises the Gloria framework and its exception catcher. In the main process it
 * also registers the notification callback. It then loads or creates a persisted client id for
 * UserManager and initialises the Baidu map SDK.
 */
package com.fenroria.kangjian;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.framework.gloria.Gloria;
import com.framework.gloria.exception.ExceptionCatcher;
import com.framework.gloria.store.StoreManager;
import com.framework.gloria.util.AppUtil;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.common.manager.XinGeHelper;

public class BaseApplication extends Application {

    private static BaseApplication instance = null;

    /**
     * Returns null until onCreate has run in this process.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        Gloria.INSTANCE.init(this);
        ExceptionCatcher.initialization();

        // onCreate runs in every process of the app, so this check limits the callback
        // registration to the main process.
        if (AppUtil.isMainProcess(this)) {
            XinGeHelper.INSTANCE.registerNotifactionCallback();
        }

        String clientId = StoreManager.INSTANCE.getString("clientId");
        // A client id is generated only on first launch (or after storage is cleared). It is
        // committed straight away so later launches reuse the same id.
        if (StringUtil.isEmpty(clientId)) {
            clientId = Gloria.getUUID();
            StoreManager.INSTANCE.putString("clientId", clientId);
            StoreManager.INSTANCE.commit();
        }
        UserManager.setClientId(clientId);

        SDKInitializer.initialize(this);
    }
}
