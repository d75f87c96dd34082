/*
 * Serializable bean for one health examination center, carrying location, contact numbers, booking
 * and notice texts, cover images and option flags. It has 36 fields, of which 33 are Strings that
 * stay null until set. The other three are int flags that default to 0, so an unset flag reads the
 * same as an explicit 0. Every accessor only reads or writes its field, without conversion or
 * validation.
 */
package com.fenroria.kangjian.bean.mec;

import java.io.Serializable;

public class HealthExamCenter implements Serializable {

	/**
	 * Kept at 1 so that adding fields stays compatible under default serialization, because older
	 * streams load with the new fields at null or 0. Changing the value makes those streams fail
	 * to load.
	 */
	private static final long serialVersionUID = 1L;

	private String address;//地址
	private String appointmentTelephone;//预约电话
	/**
	 * Kept as text and copied unchanged; no code here reads it as a number.
	 */
	private String boAdDayNumber;
	private String bookingNotice;//预约须知
	private String bookingWhenLong;
	private String businessHours;//营业时间
	/**
	 * City and province each come as a code, id and name triple, set one field at a time with
	 * nothing keeping the three consistent.
	 */
	private String cityCode;//城市编码
	private String cityId;//城市ID
	private String cityName;//城市名称
	private String code;//体检机构编码
	private String consultPhone;//咨询电话
	/**
	 * Cover and physical cover pictures each come as an id and URL pair that are set separately;
	 * no URL is built from its id here.
	 */
	private String coverPictureId;//机构封面照片
	private String coverPictureUrl;//机构封面照片
	private String daMaBoNumber;
	private String id;//体检机构ID
	/**
	 * An int, so it reads 0 when absent, unlike the String fields, which read null.
	 */
	private int individuationOpt;
	private String introduction;//机构介绍
	private String kindlyReminder;//温馨提示
	/**
	 * Coordinates are Strings, so a caller that needs numbers must parse both and handle null when
	 * either is unset.
	 */
	private String latitude;//纬度
	private String longitude;//经度
	private String name;//体检机构名称
	/**
	 * Despite the plural name this is a single String, and any list inside it is left unsplit
	 * here.
	 */
	private String paymentMethodIds;//结算方式
	private String phExaminationNotice;//体检须知
	private String phyCoverPictureId;//实体封面照片
	private String phyCoverPictureUrl;//实体封面照片
	/**
	 * Also declared as an int in HealthExamCenterConfigInfo; nothing here copies values between
	 * the two classes.
	 */
	private int projectSelectOpt;
	private String provinceCode;//省份编码
	private String provinceId;//省份ID
	private String provinceName;//省份名称
	/**
	 * Another int flag that defaults to 0 when it is not set.
	 */
	private int receiveOnline;
	private String serviceTime;//服务时间
	/**
	 * Code, id and name are stored as three independent Strings, in the same pattern as the city
	 * and province triples.
	 */
	private String suOnReservationCode;
	private String suOnReservationId;
	private String suOnReservationName;
	/**
	 * A third phone field beside appointmentTelephone and consultPhone; none of the three falls
	 * back to another when it is empty.
	 */
	private String telephone;
	/**
	 * A count held as text, which callers must parse before comparing it or showing it as a
	 * number.
	 */
	private String testPackageCount;

	public String getAddress() {
		return address;
	}

	public String getAppointmentTelephone() {
		return appointmentTelephone;
	}

	public String getBoAdDayNumber() {
		return boAdDayNumber;
	}

	public String getBookingNotice() {
		return bookingNotice;
	}

	public String getBookingWhenLong() {
		return bookingWhenLong;
	}

	public String getBusinessHours() {
		return businessHours;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCode() {
		return code;
	}

	public String getConsultPhone() {
		return consultPhone;
	}

	public String getCoverPictureId() {
		return coverPictureId;
	}

	public String getCoverPictureUrl() {
		return coverPictureUrl;
	}

	public String getDaMaBoNumber() {
		return daMaBoNumber;
	}

	public String getId() {
		return id;
	}

	public int getIndividuationOpt() {
		return individuationOpt;
	}

	public String getIntroduction() {
		return introduction;
	}

	public String getKindlyReminder() {
		return kindlyReminder;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getName() {
		return name;
	}

	public String getPaymentMethodIds() {
		return paymentMethodIds;
	}

	public String getPhExaminationNotice() {
		return phExaminationNotice;
	}

	public String getPhyCoverPictureId() {
		return phyCoverPictureId;
	}

	public String getPhyCoverPictureUrl() {
		return phyCoverPictureUrl;
	}

	public int getProjectSelectOpt() {
		return projectSelectOpt;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public int getReceiveOnline() {
		return receiveOnline;
	}

	public String getServiceTime() {
		return serviceTime;
	}

	public String getSuOnReservationCode() {
		return suOnReservationCode;
	}

	public String getSuOnReservationId() {
		return suOnReservationId;
	}

	public String getSuOnReservationName() {
		return suOnReservationName;
	}

	public String getTelephone() {
		return telephone;
	}
	
	public String getTestPackageCount() {
		return testPackageCount;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAppointmentTelephone(String appointmentTelephone) {
		this.appointmentTelephone = appointmentTelephone;
	}

	public void setBoAdDayNumber(String boAdDayNumber) {
		this.boAdDayNumber = boAdDayNumber;
	}

	public void setBookingNotice(String bookingNotice) {
		this.bookingNotice = bookingNotice;
	}

	public void setBookingWhenLong(String bookingWhenLong) {
		this.bookingWhenLong = bookingWhenLong;
	}

	public void setBusinessHours(String businessHours) {
		this.businessHours = businessHours;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setConsultPhone(String consultPhone) {
		this.consultPhone = consultPhone;
	}

	public void setCoverPictureId(String coverPictureId) {
		this.coverPictureId = coverPictureId;
	}

	public void setCoverPictureUrl(String coverPictureUrl) {
		this.coverPictureUrl = coverPictureUrl;
	}

	public void setDaMaBoNumber(String daMaBoNumber) {
		this.daMaBoNumber = daMaBoNumber;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIndividuationOpt(int individuationOpt) {
		this.individuationOpt = individuationOpt;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setKindlyReminder(String kindlyReminder) {
		this.kindlyReminder = kindlyReminder;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPaymentMethodIds(String paymentMethodIds) {
		this.paymentMethodIds = paymentMethodIds;
	}

	public void setPhExaminationNotice(String phExaminationNotice) {
		this.phExaminationNotice = phExaminationNotice;
	}

	public void setPhyCoverPictureId(String phyCoverPictureId) {
		this.phyCoverPictureId = phyCoverPictureId;
	}

	public void setPhyCoverPictureUrl(String phyCoverPictureUrl) {
		this.phyCoverPictureUrl = phyCoverPictureUrl;
	}

	public void setProjectSelectOpt(int projectSelectOpt) {
		this.projectSelectOpt = projectSelectOpt;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public void setReceiveOnline(int receiveOnline) {
		this.receiveOnline = receiveOnline;
	}

	public void setServiceTime(String serviceTime) {
		this.serviceTime = serviceTime;
	}

	public void setSuOnReservationCode(String suOnReservationCode) {
		this.suOnReservationCode = suOnReservationCode;
	}

	public void setSuOnReservationId(String suOnReservationId) {
		this.suOnReservationId = suOnReservationId;
	}

	public void setSuOnReservationName(String suOnReservationName) {
		this.suOnReservationName = suOnReservationName;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setTestPackageCount(String testPackageCount) {
		this.testPackageCount = testPackageCount;
	}

}
