/*
 * Serializable set of query parameters for fetching exam packages. It holds a business code, city
 * and center, package id, name and number, type, sex and state filters, booking support, price,
 * discount and discounted price ranges, sort order and paging. All values except includeFunc are
 * Strings held as set, so ranges, page numbers and sizes are neither parsed nor checked, and unset
 * fields stay null.
 */
package com.fenroria.kangjian.bean.packages;

import java.io.Serializable;

public class HealthExamPackageRequest implements Serializable {
	/**
	 * An explicit nonzero id; serialized requests stay compatible only while this number is
	 * unchanged.
	 */
	private static final long serialVersionUID = -1012669464377657507L;

	/**
	 * Named with a leading underscore and capitals, so its accessors are get_BIZCODE and
	 * set_BIZCODE rather than the usual bean names.
	 */
	private String _BIZCODE;
	
	/**
	 * Both a city name and cityId exist; they are set separately and nothing links one to the
	 * other.
	 */
	private String city;
	/** 城市ID, 传入令牌的城市ID */
	private String cityId;
	/** 折扣开始 */
	private String discountBegin;
	/** 折扣结束 */
	private String discountEnd;
	/** 折后金额开始 */
	private String discountPriceTotalBegin;
	/** 折后金额结束 */
	private String discountPriceTotalEnd;
	/** 套餐 ID */
	private String id;
	/** 套餐的 包含功能 <0 - 无项目; 1 - 无分组项目; 2 - 部分分组项目;3 - 有分组项目> */
	private int includeFunc;
	/**
	 * name and no are filters alongside id; this object only stores them, so none of the three
	 * takes precedence here.
	 */
	private String name;
	private String no;
	/** 排序 */
	private String orderBy;
	/** 当前的分页 */
	private String paginationNo;
	/** 每页的数目 */
	private String paginationSize;
	/**
	 * A single priceArea string sits beside the priceTotalBegin and priceTotalEnd pair; both forms
	 * are stored independently.
	 */
	private String priceArea;
	/** 金额开始 */
	private String priceTotalBegin;
	/** 金额结束 */
	private String priceTotalEnd;
	/** 性别 */
	private String sexId;
	/**
	 * stateId and statesId are two distinct fields with separate accessors; setting one leaves the
	 * other null.
	 */
	private String stateId;
	/** 套餐的状态: 在销售 */
	private String statesId;
	/** 支持的预约码 <03 - 网络预约> ; <04 - 自动抢号> */
	private String supportBookingId;
	/** 传入令牌的 中心 ID */
	private String sysCenterId;
	/**
	 * The center name is kept beside sysCenterId, and each is set on its own.
	 */
	private String sysCenterName;
	/** 套餐类型 */
	private String typeId;
	private String typeName;
	
	public String getCity() {
		return city;
	}
	public String getCityId() {
		return cityId;
	}
	public String getDiscountBegin() {
		return discountBegin;
	}
	public String getDiscountEnd() {
		return discountEnd;
	}
	public String getDiscountPriceTotalBegin() {
		return discountPriceTotalBegin;
	}
	public String getDiscountPriceTotalEnd() {
		return discountPriceTotalEnd;
	}
	public String getId() {
		return id;
	}
	/**
	 * Returns 0 when never set, the first listed code, because an int cannot be null like the
	 * String filters.
	 */
	public int getIncludeFunc() {
		return includeFunc;
	}
	public String getName() {
		return name;
	}
	public String getNo() {
		return no;
	}
	public String getOrderBy() {
		return orderBy;
	}
	/**
	 * Page number and size are text, so a caller wanting page 2 with 10 per page sets "2" and
	 * "10"; no numeric check runs here.
	 */
	public String getPaginationNo() {
		return paginationNo;
	}
	public String getPaginationSize() {
		return paginationSize;
	}
	public String getPriceArea() {
		return priceArea;
	}
	public String getPriceTotalBegin() {
		return priceTotalBegin;
	}
	public String getPriceTotalEnd() {
		return priceTotalEnd;
	}
	public String getSexId() {
		return sexId;
	}
	public String getStateId() {
		return stateId;
	}
	public String getStatesId() {
		return statesId;
	}
	public String getSupportBookingId() {
		return supportBookingId;
	}
	public String getSysCenterId() {
		return sysCenterId;
	}
	public String getSysCenterName() {
		return sysCenterName;
	}
	public String getTypeId() {
		return typeId;
	}
	public String getTypeName() {
		return typeName;
	}
	public String get_BIZCODE() {
		return _BIZCODE;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	public void setDiscountBegin(String discountBegin) {
		this.discountBegin = discountBegin;
	}
	public void setDiscountEnd(String discountEnd) {
		this.discountEnd = discountEnd;
	}
	public void setDiscountPriceTotalBegin(String discountPriceTotalBegin) {
		this.discountPriceTotalBegin = discountPriceTotalBegin;
	}
	public void setDiscountPriceTotalEnd(String discountPriceTotalEnd) {
		this.discountPriceTotalEnd = discountPriceTotalEnd;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIncludeFunc(int includeFunc) {
		this.includeFunc = includeFunc;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNo(String no) {
		this.no = no;
	}
	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}
	public void setPaginationNo(String paginationNo) {
		this.paginationNo = paginationNo;
	}
	public void setPaginationSize(String paginationSize) {
		this.paginationSize = paginationSize;
	}
	public void setPriceArea(String priceArea) {
		this.priceArea = priceArea;
	}
	public void setPriceTotalBegin(String priceTotalBegin) {
		this.priceTotalBegin = priceTotalBegin;
	}
	public void setPriceTotalEnd(String priceTotalEnd) {
		this.priceTotalEnd = priceTotalEnd;
	}
	public void setSexId(String sexId) {
		this.sexId = sexId;
	}
	public void setStateId(String stateId) {
		this.stateId = stateId;
	}
	public void setStatesId(String statesId) {
		this.statesId = statesId;
	}
	public void setSupportBookingId(String supportBookingId) {
		this.supportBookingId = supportBookingId;
	}
	public void setSysCenterId(String sysCenterId) {
		this.sysCenterId = sysCenterId;
	}
	public void setSysCenterName(String sysCenterName) {
		this.sysCenterName = sysCenterName;
	}
	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	/**
	 * The parameter is lowercase while the field is upper case, so the assignment needs no this.
	 * prefix.
	 */
	public void set_BIZCODE(String _bizcode) {
		_BIZCODE = _bizcode;
	}
}
