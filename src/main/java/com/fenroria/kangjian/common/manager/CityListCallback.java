/*
 * Receives the system-center city reply, stores the parsed province list on the
 * CitySysCenterHelper and passes it to the caller's ValueCallback; on error the callback gets
 * null.
 */
package com.fenroria.kangjian.common.manager;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.net.JsonCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取城市列表的回调函数.
 */
final class CityListCallback extends JsonCallback {

    private final ValueCallback callback;
    final CitySysCenterHelper helper;

    CityListCallback(CitySysCenterHelper helper, ValueCallback callback) {
        super();
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onError(GloriaError error) {
        if (null != callback) {
            callback.accept(null);
        }
    }

    @Override
    public void onSuccess(JSONObject data) {
        // When the reply has no "cities" array the cached list is left as it was, and that older
        // list is still passed to the callback.
        JSONArray provinces = JsonObjectUtil.getJsonArray(data, "cities");
        if (provinces != null) {
            helper.cityList = JsonObjectUtil.getBeans(provinces.toString(), new CityListTypeToken(this));
        }
        if (null != callback) {
            callback.accept(helper.cityList);
        }
    }
}
