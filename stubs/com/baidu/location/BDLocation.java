// Stand-in for the Baidu location SDK: one location fix. The place comes from system properties
// baidu.location.city, baidu.location.province, baidu.location.cityCode and baidu.location.addr
// (default Beijing); without address the fix has none of them.
package com.baidu.location;

public class BDLocation {

    private final String addrStr;
    private final String city;
    private final String cityCode;
    private final String province;

    BDLocation(boolean withAddress) {
        addrStr = withAddress ? System.getProperty("baidu.location.addr", "北京市东城区") : null;
        city = withAddress ? System.getProperty("baidu.location.city", "北京市") : null;
        cityCode = withAddress ? System.getProperty("baidu.location.cityCode", "131") : null;
        province = withAddress ? System.getProperty("baidu.location.province", "北京市") : null;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getProvince() {
        return province;
    }
}
