/*
 * Serializable summary of one exam package: names and ids for the package, its type, sex, state,
 * data state and center. It also holds the cover picture id and url, the intro and suitable crowd,
 * booking support and volume, and the price, discount and discounted total. Every field is a
 * String with a plain getter and setter, so no value is parsed, checked or derived here. A
 * discounted total is read as stored, not computed from priceTotal and discount.
 */
package com.fenroria.kangjian.bean.packages;

import java.io.Serializable;

public class HealthExamPackage implements Serializable {
	/**
	 * Fixed at 1 so serialized copies stay readable when compatible fields are added.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Both the picture id and its url are kept; neither is built from the other here.
	 */
	private String coverPictureId;
	private String coverPictureUrl;
	/**
	 * Codes and names come in pairs here and below (dataState, sex, state, type, supportBooking).
	 * Each half is set on its own, so nothing keeps a code and its name in step.
	 */
	private String dataStateCode;
	private String dataStateName;
	/**
	 * Stored as text; any arithmetic with priceTotal or discountPriceTotal needs the caller to
	 * parse all three.
	 */
	private String discount; // 折扣
	private String discountPriceTotal;
	/**
	 * A String like the rest, so counts must be parsed before comparing; as text, "10" sorts
	 * before "9".
	 */
	private String haBookingVolume;
	private String id;
	private String introduction; // 介绍
	private String name; // 套餐名字
	private String no;
	private String priceTotal;
	private String sexCode;
	private String sexName;
	private String stateCode;
	private String stateName;
	private String suitableCrowd; // 适用人群
	/** 支持的预约码 <03 - 网络预约> ; <04 - 自动抢号> */
	private String supportBookingCode;
	/**
	 * Set independently of supportBookingCode above; setting one leaves the other unchanged.
	 */
	private String supportBookingId;
	private String supportBookingName;
	/**
	 * Only the center's name is held here, while HealthExamPackageDetail also carries sysCenterId.
	 */
	private String sysCenterName;
	private String typeCode;
	private String typeName;
	
	public String getCoverPictureId() {
		return coverPictureId;
	}
	public String getCoverPictureUrl() {
		return coverPictureUrl;
	}
	public String getDataStateCode() {
		return dataStateCode;
	}
	public String getDataStateName() {
		return dataStateName;
	}
	public String getDiscount() {
		return discount;
	}
	public String getDiscountPriceTotal() {
		return discountPriceTotal;
	}
	public String getHaBookingVolume() {
		return haBookingVolume;
	}
	public String getId() {
		return id;
	}
	public String getIntroduction() {
		return introduction;
	}
	public String getName() {
		return name;
	}
	public String getNo() {
		return no;
	}
	public String getPriceTotal() {
		return priceTotal;
	}
	public String getSexCode() {
		return sexCode;
	}
	public String getSexName() {
		return sexName;
	}
	public String getStateCode() {
		return stateCode;
	}
	public String getStateName() {
		return stateName;
	}
	public String getSuitableCrowd() {
		return suitableCrowd;
	}
	/**
	 * Returns the code as stored; nothing checks it against the two values in the field comment.
	 */
	public String getSupportBookingCode() {
		return supportBookingCode;
	}
	public String getSupportBookingId() {
		return supportBookingId;
	}
	public String getSupportBookingName() {
		return supportBookingName;
	}
	public String getSysCenterName() {
		return sysCenterName;
	}
	public String getTypeCode() {
		return typeCode;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setCoverPictureId(String coverPictureId) {
		this.coverPictureId = coverPictureId;
	}
	public void setCoverPictureUrl(String coverPictureUrl) {
		this.coverPictureUrl = coverPictureUrl;
	}
	public void setDataStateCode(String dataStateCode) {
		this.dataStateCode = dataStateCode;
	}
	public void setDataStateName(String dataStateName) {
		this.dataStateName = dataStateName;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public void setDiscountPriceTotal(String discountPriceTotal) {
		this.discountPriceTotal = discountPriceTotal;
	}
	public void setHaBookingVolume(String haBookingVolume) {
		this.haBookingVolume = haBookingVolume;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNo(String no) {
		this.no = no;
	}
	public void setPriceTotal(String priceTotal) {
		this.priceTotal = priceTotal;
	}
	public void setSexCode(String sexCode) {
		this.sexCode = sexCode;
	}
	public void setSexName(String sexName) {
		this.sexName = sexName;
	}
	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}
	public void setStateName(String stateName) {
		this.stateName = stateName;
	}
	public void setSuitableCrowd(String suitableCrowd) {
		this.suitableCrowd = suitableCrowd;
	}
	public void setSupportBookingCode(String supportBookingCode) {
		this.supportBookingCode = supportBookingCode;
	}
	public void setSupportBookingId(String supportBookingId) {
		this.supportBookingId = supportBookingId;
	}
	public void setSupportBookingName(String supportBookingName) {
		this.supportBookingName = supportBookingName;
	}
	public void setSysCenterName(String sysCenterName) {
		this.sysCenterName = sysCenterName;
	}
	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	
}
