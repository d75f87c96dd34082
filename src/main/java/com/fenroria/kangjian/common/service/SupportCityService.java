/*
 * Keeps the list of signed service cities and fetches it from the exam-center endpoint, with
 * SupportCityRequest handling the response.
 */
package com.fenroria.kangjian.common.service;

import android.content.Context;

import com.fenroria.kangjian.bean.SupportCity;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.net.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 全国可服务城市<br />
 * 
 *
 */
public enum SupportCityService {
    INSTANCE;
    /**
     * 已签约城市服务列表
     */
    List<SupportCity> citys = new ArrayList<SupportCity>();

    /** 私有方法：请求已签约城市列表 */
    private void requestCities(Context context, ValueCallback callback) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("_BIZCODE", "0004");
        ApiClient.request("/app/mec/center.json", map, new SupportCityRequest(this, callback));
    }
    /**
     * 获取已签约城市信息列表
     * @param context 上下文
     * @param callback 查询成功后的回调
     */
    public final void getCitys(Context context, ValueCallback callback) {
        // A non-empty cached list is handed to the callback at once. A fresh request is still sent
        // on every call with the same callback, including when the callback is null.
        if (citys != null && citys.size() > 0 && callback != null) {
            callback.accept(citys);
        }
        requestCities(context, callback);
    }
}
