/*
 * Mutable holder for the city the user has picked: its id, code and name, plus the id and name of
 * its province. Every field is null until its setter runs.
 */
package com.fenroria.kangjian.bean;

/**
 * 当前选择的城市
 */
public class SelectCityInfo {

	private String cityId;
	private String cityCode;
	private String cityName;
	private String provinceId;
	private String provinceName;

	public String getCityId() {
		return cityId;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
}
