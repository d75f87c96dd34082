/*
 * Singleton cache of the supported province list: getCitys returns the cached list when it has
 * entries, otherwise it starts a request whose CityListCallback fills the cache and reports the
 * result.
 */
package com.fenroria.kangjian.common.manager;

import android.content.Context;

import com.fenroria.kangjian.bean.mec.SupportProvince;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.net.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统中心数据的帮助程序类.
 */
public enum CitySysCenterHelper {

    Self;

    List<SupportProvince> cityList = new ArrayList<>();

    private void requestCities(Context context, final ValueCallback callback) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("_BIZCODE", "0003");
        ApiClient.requestJson(String.format("/%s/system/center.json", 2), parameters,
                new CityListCallback(this, callback));
    }


    /**
     * 获取城市列表.
     *
     * @param context  上下文.
     * @param callback 回调.
     * @return 已缓存的城市列表, 没有缓存时返回null.
     */
    public final List<SupportProvince> getCitys(Context context, ValueCallback callback) {
        // A null or empty cache returns null at once, and the list reaches the caller later
        // through the callback, so callers must handle both paths.
        if (cityList != null && cityList.size() > 0) {
            return cityList;
        } else {
            requestCities(context, callback);
        }
        return null;
    }
}
