/*
 * Singleton wrapper around the location client that keeps the city used for requests and display.
 * It starts from a built-in default city and lets the user's chosen city override it. The first
 * located city replaces the default, after which locating stops and each queued callback is
 * notified once. The name getters cut the current city or province name at a suffix character.
 */
package com.fenroria.kangjian.common.service;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.BaseApplication;
import com.fenroria.kangjian.bean.SelectCityInfo;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * <p/>
 * 百度地图定位服务
 * 
 *
 */
public enum BaiduLocalService {

    INSTANCE;

    public LocationClient mLocationClient;
    // 定位结果回调
    public LocationReceiver mMyLocationListener;

    /**
     * Fallback city that getCurrentCity returns while the user has chosen none; a location fix
     * with a city replaces it.
     */
    private SelectCityInfo defauCityInfo = null;
    /**
     * 用户选择的地区信息
     */
    private SelectCityInfo userSelectCity;
    /**
     * 定位回调
     */
    private List<ValueCallback> mListenerList = null;
    /**
     * 本地定位是否完成
     */
    private boolean localDone = false;
    
    /**
     * 添加定位回调
     * @param callback
     */
    public final void addLocalListener(ValueCallback callback){
        // Callbacks are one-shot: the receiver calls each queued one with the located city and
        // then clears the list, so a callback added after a fix waits for a later fix.
        mListenerList.add(callback);
    }

    private BaiduLocalService() {
        // The client is created on the application instance and the receiver is registered once
        // here, so start and stop reuse this client and receiver.
        mLocationClient = new LocationClient(BaseApplication.getInstance());
        mMyLocationListener = new LocationReceiver();
        mLocationClient.registerLocationListener(mMyLocationListener);

        // The built-in default has an empty id and a fixed name and code; it stays in use until a
        // fix or a user choice arrives.
        defauCityInfo = new SelectCityInfo();
        defauCityInfo.setCityId("");
        defauCityInfo.setCityName("\u91cd\u5e86\u5e02");
        defauCityInfo.setCityCode("city439");
        mListenerList = new ArrayList<ValueCallback>();

        localDone = false;

    }
        
    /**
     * 设置定位参数
     */
    private void InitLocation() {
        LocationClientOption option = new LocationClientOption();
        // 设置定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 返回的定位结果是百度经纬度
        option.setCoorType("bd09ll");
        // 设置发起定位请求的间隔时间为5000ms
        option.setScanSpan(5000);
        // 返回的定位结果包含地址信息
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
    }

    /**
     * 获取城市名称
     */
    public final String getCity() {
        return getCurrentCity().getCityName();
    }
    
    /**
     * 获取城市名称，去掉"市"
     */
    public final String getCityName() {
        String cityName = getCurrentCity().getCityName();
        if(StringUtil.isEmpty(cityName))
            return "";
        
        // The name is cut at the first suffix character wherever it sits. For example, a
        // 4-character name with the suffix at index 3 keeps characters 0 to 2, and a name without
        // the suffix is returned whole.
        int index = cityName.indexOf("\u5e02");
        if (index != -1){
            cityName = cityName.substring(0, index);
        }
        return cityName;
    }
    
    /**
     * 服务器请求与用户展示应优先使用用户选择城市
     * @return
     */
    public final SelectCityInfo getCurrentCity() {
        // The user's choice wins; a located city is only used while userSelectCity is null.
        return userSelectCity != null ? userSelectCity : defauCityInfo;
    }
    /**
     * 获取省份名称
     */
    public final String getProvinceName() {
        String name = getCurrentCity().getProvinceName();
        if(StringUtil.isEmpty(name))
            return "";
        
        // The city suffix is checked first, and the province suffix only when the city suffix is
        // absent; either way the name is cut at the first match, as in getCityName.
        int index = name.indexOf("\u5e02");
        if (index != -1){
            name = name.substring(0, index);
        }else{
            int index2 = name.indexOf("\u7701");
            if (index2 != -1){
                name = name.substring(0, index2);
            }
        }
        
        return name;
    }

    public final SelectCityInfo getUserSelectCity() {
        return userSelectCity;
    }
    
    public final boolean isLocalDone() {
        return localDone;
    }

    public final void setUserSelectCity(SelectCityInfo selectCity) {
        this.userSelectCity = selectCity;
    }

    /**
     * 启动服务
     */
    public final void start() {
        // Options are applied before the client starts, on every start.
        InitLocation();
        mLocationClient.start();
    }

    /**
     * 停止服务
     */
    public final void stop() {
        mLocationClient.stop();
    }

    public final class LocationReceiver implements BDLocationListener {// 定位结果回调

        @Override
        public final void onReceiveLocation(BDLocation location) {
            StringBuffer sb = new StringBuffer(256);
            sb.append("\naddr : ");// 地址
            sb.append(location.getAddrStr());
            sb.append("\ncity : ");// 城市
            sb.append(location.getCity());
            sb.append("\ncityCode : "); // 城市编码
            sb.append(location.getCityCode());
            sb.append("\nProvince : ");// 省份
            sb.append(location.getProvince());

            ToastUtil2.show("----->" + sb.toString());
            sb.toString();

            // A fix without a city is ignored and the client keeps running, so the 5000 ms scan
            // continues until a city is found.
            if (StringUtil.isEmpty(location.getCity()))
                return;

            localDone = true;
            // 城市
            String city = location.getCity();
            // 省份
            String province = location.getProvince();
            // Unlike the built-in default, the new one carries only the city and province names,
            // with no id or code set.
            defauCityInfo = new SelectCityInfo();
            defauCityInfo.setCityName(city);
            defauCityInfo.setProvinceName(province);
            // Locating stops at the first fix with a city, before the callbacks run.
            stop();
            for (ValueCallback callback : mListenerList) {
                callback.accept(defauCityInfo);
            }
            mListenerList.clear();
        }
    }
}
