/*
 * Carries one row of the order list: identifiers, examinee data, state, payment, pricing, package
 * and centre fields, plus creation and modification audit fields, all stored as strings. Every
 * getter returns its field and every setter overwrites it, with no parsing, default or check, so
 * an unset value reads back as null. It shares many field names with OrderDetail but holds a
 * flatter summary with no item lists, coupon or refund data, and keeps exportTimes as text where
 * OrderDetail uses an int.
 */
package com.fenroria.kangjian.bean.user.order;

import java.io.Serializable;

/**
 * 订单列表
 */
public class OrderInfo implements Serializable {
	/**
	 * No serialVersionUID is declared, so the stream id is computed from the class structure;
	 * adding, removing or retyping a field changes it, and copies serialized before such a change
	 * will not read back.
	 */
	private String acExaminationDate;
	private String age;
	private String autoBind;
	private String boCellPhoneNo;
	private String boExaminationDate;
	private String coverPictureUrl;
	private String createdById;
	private String createdByName;
	/**
	 * Dates are plain strings, so any ordering or formatting depends entirely on the text
	 * supplied.
	 */
	private String createdDate;
	private String customTypeCode;
	private String dataStateId;
	private String dataStateName;
	private String differenceTotal;
	private String discountPriceTotal;
	private String examinationById;
	private String examinationByName;
	private String export;
	/**
	 * Both export fields are text; a numeric count has to be parsed by the caller, and null means
	 * the value was never set.
	 */
	private String exportTimes;
	private String id;
	private String identityCardNo;
	private String ladingByCode;
	private String ladingById;
	private String ladingByName;
	private String lastModifiedById;
	private String lastModifiedByName;
	private String lastModifiedDate;

	/**
	 * Also a String in OrderDetail, so a count of days needs parsing and may be null.
	 */
	private String leftDays;
	private String name;
	private String orderNo;
	private String packageId;
	private String packageName;
	/**
	 * Totals and prices are text, so arithmetic on them starts with parsing and a null check.
	 */
	private String packageProjectTotal;
	private String paymentCode;
	private String paymentId;
	private String paymentName;
	private String priceTotal;
	private String reportId;
	private String sexId;
	private String sexName;
	/**
	 * The state comes as three separate fields that are set on their own, so nothing here keeps
	 * the code, id and name consistent with each other; the same holds for the payment, sex and
	 * lading groups.
	 */
	private String stateCode;
	private String stateId;
	private String stateName;
	private String submitDate;
	private String sysCenterId;
	private String sysCenterName;

	private String typeCode;
	private String webAccountCode;

	public String getAcExaminationDate() {
		return acExaminationDate;
	}

	public String getAge() {
		return age;
	}

	public String getAutoBind() {
		return autoBind;
	}

	public String getBoCellPhoneNo() {
		return boCellPhoneNo;
	}

	public String getBoExaminationDate() {
		return boExaminationDate;
	}

	public String getCoverPictureUrl() {
		return coverPictureUrl;
	}

	public String getCreatedById() {
		return createdById;
	}

	public String getCreatedByName() {
		return createdByName;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public String getCustomTypeCode() {
		return customTypeCode;
	}

	public String getDataStateId() {
		return dataStateId;
	}

	public String getDataStateName() {
		return dataStateName;
	}

	public String getDifferenceTotal() {
		return differenceTotal;
	}

	public String getDiscountPriceTotal() {
		return discountPriceTotal;
	}

	public String getExaminationById() {
		return examinationById;
	}

	public String getExaminationByName() {
		return examinationByName;
	}

	public String getExport() {
		return export;
	}

	/**
	 * Returns text, unlike OrderDetail.getExportTimes, which returns an int that defaults to 0.
	 */
	public String getExportTimes() {
		return exportTimes;
	}

	public String getId() {
		return id;
	}

	public String getIdentityCardNo() {
		return identityCardNo;
	}

	public String getLadingByCode() {
		return ladingByCode;
	}

	public String getLadingById() {
		return ladingById;
	}

	public String getLadingByName() {
		return ladingByName;
	}

	public String getLastModifiedById() {
		return lastModifiedById;
	}

	public String getLastModifiedByName() {
		return lastModifiedByName;
	}

	public String getLastModifiedDate() {
		return lastModifiedDate;
	}

	public String getLeftDays() {
		return leftDays;
	}

	public String getName() {
		return name;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getPackageId() {
		return packageId;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getPackageProjectTotal() {
		return packageProjectTotal;
	}

	public String getPaymentCode() {
		return paymentCode;
	}

	public String getPaymentId() {
		return paymentId;
	}

	public String getPaymentName() {
		return paymentName;
	}

	public String getPriceTotal() {
		return priceTotal;
	}

	public String getReportId() {
		return reportId;
	}

	public String getSexId() {
		return sexId;
	}

	public String getSexName() {
		return sexName;
	}

	public String getStateCode() {
		return stateCode;
	}

	public String getStateId() {
		return stateId;
	}

	public String getStateName() {
		return stateName;
	}

	public String getSubmitDate() {
		return submitDate;
	}

	public String getSysCenterId() {
		return sysCenterId;
	}

	public String getSysCenterName() {
		return sysCenterName;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public String getWebAccountCode() {
		return webAccountCode;
	}

	public void setAcExaminationDate(String acExaminationDate) {
		this.acExaminationDate = acExaminationDate;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setAutoBind(String autoBind) {
		this.autoBind = autoBind;
	}

	public void setBoCellPhoneNo(String boCellPhoneNo) {
		this.boCellPhoneNo = boCellPhoneNo;
	}

	public void setBoExaminationDate(String boExaminationDate) {
		this.boExaminationDate = boExaminationDate;
	}

	public void setCoverPictureUrl(String coverPictureUrl) {
		this.coverPictureUrl = coverPictureUrl;
	}

	public void setCreatedById(String createdById) {
		this.createdById = createdById;
	}

	public void setCreatedByName(String createdByName) {
		this.createdByName = createdByName;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public void setCustomTypeCode(String customTypeCode) {
		this.customTypeCode = customTypeCode;
	}

	public void setDataStateId(String dataStateId) {
		this.dataStateId = dataStateId;
	}

	public void setDataStateName(String dataStateName) {
		this.dataStateName = dataStateName;
	}

	public void setDifferenceTotal(String differenceTotal) {
		this.differenceTotal = differenceTotal;
	}

	public void setDiscountPriceTotal(String discountPriceTotal) {
		this.discountPriceTotal = discountPriceTotal;
	}

	public void setExaminationById(String examinationById) {
		this.examinationById = examinationById;
	}

	public void setExaminationByName(String examinationByName) {
		this.examinationByName = examinationByName;
	}

	public void setExport(String export) {
		this.export = export;
	}

	/**
	 * Stores the string as given; no check that it holds a number.
	 */
	public void setExportTimes(String exportTimes) {
		this.exportTimes = exportTimes;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIdentityCardNo(String identityCardNo) {
		this.identityCardNo = identityCardNo;
	}

	public void setLadingByCode(String ladingByCode) {
		this.ladingByCode = ladingByCode;
	}

	public void setLadingById(String ladingById) {
		this.ladingById = ladingById;
	}

	public void setLadingByName(String ladingByName) {
		this.ladingByName = ladingByName;
	}

	public void setLastModifiedById(String lastModifiedById) {
		this.lastModifiedById = lastModifiedById;
	}

	public void setLastModifiedByName(String lastModifiedByName) {
		this.lastModifiedByName = lastModifiedByName;
	}

	public void setLastModifiedDate(String lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}

	public void setLeftDays(String leftDays) {
		this.leftDays = leftDays;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setPackageProjectTotal(String packageProjectTotal) {
		this.packageProjectTotal = packageProjectTotal;
	}

	/**
	 * Changes only the code; paymentId and paymentName keep their old values unless they are set
	 * too.
	 */
	public void setPaymentCode(String paymentCode) {
		this.paymentCode = paymentCode;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

	public void setPaymentName(String paymentName) {
		this.paymentName = paymentName;
	}

	public void setPriceTotal(String priceTotal) {
		this.priceTotal = priceTotal;
	}

	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

	/**
	 * Changes only the id; sexName is not updated to match.
	 */
	public void setSexId(String sexId) {
		this.sexId = sexId;
	}

	public void setSexName(String sexName) {
		this.sexName = sexName;
	}

	/**
	 * Changes only the code; stateId and stateName keep their earlier values unless they are set
	 * as well.
	 */
	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}

	public void setStateId(String stateId) {
		this.stateId = stateId;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	public void setSubmitDate(String submitDate) {
		this.submitDate = submitDate;
	}

	public void setSysCenterId(String sysCenterId) {
		this.sysCenterId = sysCenterId;
	}

	public void setSysCenterName(String sysCenterName) {
		this.sysCenterName = sysCenterName;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public void setWebAccountCode(String webAccountCode) {
		this.webAccountCode = webAccountCode;
	}

}
