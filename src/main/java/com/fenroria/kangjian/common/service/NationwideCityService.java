/*
 * Singleton cache of the nationwide province and city dictionaries, filled by dictionary requests
 * whose results arrive through the listener objects it creates. Getters return cached data right
 * away; when data is missing, they send a request and return null, so the caller waits for its
 * callback. It also resolves a province and city id pair into a SelectCityInfo. It matches the
 * located province and city names from BaiduLocalService against the loaded lists to find the
 * current city.
 */
package com.fenroria.kangjian.common.service;

import android.content.Context;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.bean.SelectCityInfo;
import com.fenroria.kangjian.bean.dictionary.Dictionary;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.manager.ApiRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 
 * 获取全国城市服务<br />
 * 
 *
 */
public enum NationwideCityService {

    INSTANCE;

    /**
     * 全部城市缓存
     */
    Map<String, List<Dictionary>> cityMap = new HashMap<String, List<Dictionary>>();
    /**
     * 全国所有省份
     */
    List<Dictionary> provinces = null;
    /**
     * 当前城市（未指定省份时所在省与用户当前位置相关）
     */
    Dictionary currentCity;
    /**
     * 是否正在加载省份
     */
    boolean loading;

    /**
     * 城市查找
     * <p>
     */
    final Dictionary findCity(List<Dictionary> cities) {
        // Matches by substring: the first city whose name contains the located name, with its
        // suffix removed, wins. An empty located name matches the first city because indexOf of an
        // empty string is 0, and an empty list gives null.
        Dictionary match = null;
        String locatedName = BaiduLocalService.INSTANCE.getCityName();
        for (Dictionary city : cities) {
            if (city.getName().indexOf(locatedName) != -1) {
                match = city;
                break;
            }
        }
        return match;
    }

    /**
     * 城市查找：根据城市id查找名称
     * <p>
     */
    private Dictionary findCityById(List<Dictionary> cities, String cityId) {
        Dictionary city = null;
        for (Dictionary item : cities) {
            // cityId must not be null because it is the receiver of equals; items with a null id
            // simply do not match.
            if (cityId.equals(item.getId())) {
                city = item;
                break;
            }
        }
        return city;
    }

    /**
     * 省份查找：根据省份id查找名称
     * <p>
     */
    private Dictionary findPronceById(String provinceId) {
        Dictionary province = null;
        // Returns null until the province list has loaded.
        if (provinces == null)
            return province;
        for (Dictionary item : provinces) {
            if (provinceId.equals(item.getId())) {
                province = item;
                break;
            }
        }
        return province;
    }

    /**
     * 根据省份和城市id获取
     * 
     * 
     * @param provinceId 省份Id
     * @param cities 和省份对应的城市列表
     * @param cityId 城市id
     * @return
     */
    final SelectCityInfo getNationwideCity(String provinceId, List<Dictionary> cities, String cityId) {
        SelectCityInfo selectCity = null;
        // Null is returned when the city list is missing or empty, when the province id is not
        // among the loaded provinces, or when the city id is not in the list; all three must
        // resolve to build a result.
        if (cities == null || cities.size() == 0)
            return selectCity;
        
        Dictionary province = findPronceById(provinceId);
        if(province == null)
            return selectCity;
        
        Dictionary city = findCityById(cities, cityId);
        if (city != null) {
            selectCity = new SelectCityInfo();
            selectCity.setProvinceId(provinceId);
            selectCity.setProvinceName(province.getName());
            selectCity.setCityId(cityId);
            selectCity.setCityName(city.getName());
        }

        return selectCity;
    }

    /** 请求城市 */
    private void requestCities(Context context, String provinceId, ValueCallback callback, boolean needLoading) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("_BIZCODE", "0001");
        map.put("typeCodes", provinceId);
        // The province id is sent as the type code, so one request loads that province's cities;
        // the province id and callback go to CityListRequest.
        ApiRequest.requestWithQuery("/app/commom/dictionary.json", map, new CityListRequest(this, context, needLoading, needLoading, provinceId, callback));
    }

    /** 请求省份列表 */
    private void requestProvince(Context context, ValueCallback callback, boolean needLoading) {
        // The loading flag keeps a second province request from going out; a call made while the
        // flag is set is dropped, callback included.
        if (!loading) {
            loading = true;
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("_BIZCODE", "0002");
            ApiRequest.requestWithQuery("/app/commom/dictionary.json", map, new ProvinceListRequest(this, context, needLoading, needLoading, callback));
        }
    }

    /**
     * 默认城市信息
     */
    public final Dictionary defaultCity() {
        Dictionary city = new Dictionary();
        // The name comes from the location service's current city, so it is the user's choice if
        // one exists and otherwise the default or located city; only the name is set.
        String cityName = BaiduLocalService.INSTANCE.getCity();
        city.setName(cityName);
        return city;
    }

    /**
     * 
     * @param context
     * @param provinceId
     * @param callback
     * @param needLoading
     * @return
     */
    public final List<Dictionary> getCities(Context context, String provinceId, ValueCallback callback, boolean needLoading) {
        List<Dictionary> cities = null;
        // A cached province returns its list at once and the callback goes unused; otherwise the
        // request is sent and null is returned.
        if (cityMap.containsKey(provinceId)) {
            cities = cityMap.get(provinceId);
        } else {
            requestCities(context, provinceId, callback, needLoading);
        }
        return cities;
    }

    /**
     *  根据省份id和城市id获取信息
     */
    public final SelectCityInfo getCity(final Context context, final String provinceId, final String cityId,
            final ValueCallback callback, boolean needLoading) {

        // The caller's callback is wrapped together with both ids for the asynchronous path.
        ValueCallback resolveCallback = new CityResolveCallback(this, provinceId, cityId, callback);

        List<Dictionary> cities = this.getCities(context, provinceId, resolveCallback, needLoading);

        // When the list is cached the city is returned at once; otherwise this returns null.
        return getNationwideCity(provinceId, cities, cityId);
    }

    /**
     * 获取当前城市
     * <p>
     * 在完成异步请求后（参见{@link #getProvinces(Context, ValueCallback, boolean)}）调用
     */
    public final Dictionary getCurrentCity(Context context, ValueCallback callback) {
        // Once found, the current city is kept, and this class never clears it, so later calls
        // skip the lookup.
        if (currentCity != null) {
            return currentCity;
        }

        String provinceName = BaiduLocalService.INSTANCE.getProvinceName();
        if (StringUtil.isEmpty(provinceName)) {
            return null;
        }

        String provinceId = null;
        // 查找定位省份所在id
        if (provinces == null) {
            return null;
        }
        // The first loaded province whose name contains the located province name is taken; with
        // no match, provinceId stays null and nothing is requested.
        for (Dictionary province : provinces) {
            if (province.getName().indexOf(provinceName) != -1) {
                provinceId = province.getId();
                break;
            }
        }

        if (!StringUtil.isEmpty(provinceId)) {
            // 获取指定省份城市Id
            List<Dictionary> cities = getCities(context, provinceId, new CurrentCityCallback(this, callback), true);
            if (null != cities) {
                // findCity may give null, in which case currentCity stays null and the next call
                // repeats the lookup.
                currentCity = this.findCity(cities);
            }
        }

        return currentCity;
    }

    /**
     * 获取全国省份
     * 
     * @param context
     *            上下文
     * @param callback
     *            回调
     * @param needLoading
     *            是否需要加载
     */
    public final List<Dictionary> getProvinces(Context context, ValueCallback callback, boolean needLoading) {
        // The first call starts the request and returns null; later calls return the list once it
        // is stored.
        if (provinces == null) {
            requestProvince(context, callback, needLoading);
        }

        return provinces;
    }

    /**
     * 后台获取全国省份
     * 
     * @return
     */
    public final List<Dictionary> getProvincesOnBackground() {
        if (provinces == null) {
            // Sends the request with a null context and callback and no loading dialog; the list
            // is only fetched into the cache for later calls.
            requestProvince(null, null, false);
        }
        return provinces;
    }
}
