/*
 * Serializable full view of one exam package. It has the summary fields also found in
 * HealthExamPackage, plus booking and exam notices, an important description, add-item and
 * drug-report switches, allowed pay codes and the center id. It also holds two lists of
 * HealthExamItem: the package's own items and its gift items. Accessors only store and return
 * values, so rules such as what isAllowAddItem permits must be applied by callers.
 */
package com.fenroria.kangjian.bean.packages;

import java.io.Serializable;
import java.util.List;

/**
 * 套餐的详细项目
 */
public class HealthExamPackageDetail implements Serializable {
	/**
	 * Fixed at 1 so serialized copies remain readable after compatible changes. HealthExamItem is
	 * Serializable as well, so its entries can be written with the package.
	 */
	private static final long serialVersionUID = 1L;
	
	private String bookingNotice; // 预约通知
	private String coverPictureId;
	private String coverPictureUrl;
	private String dataStateCode;
	private String dataStateName;
	/**
	 * Held as text alongside priceTotal and discountPriceTotal; the discounted total is stored,
	 * not computed from the other two.
	 */
	private String discount; // 折扣
	private String discountPriceTotal;
	private String id;
	private String importantDesc; // 重要描述
	private String introduction; // 介绍
	/**
	 * An int, so a package whose value is never set reads as 0, the first code in the list.
	 */
	private int isAllowAddItem; // 是否允许加项,
								// <0 - 添加食物; 1 - 添加, 2 添加智能计入总价; 3 添加智能不计入总价>
	private int isAllowDrugReport;
	/**
	 * Despite the is- prefix this is a String, read through getIsAllowPayCodes rather than an is-
	 * getter.
	 */
	private String isAllowPayCodes;
	private String name; // 套餐名字
	private String no;
	/** 体检套餐项目 */
	private List<HealthExamItem> packageProjects;
	/** 赠送的项目 */
	private List<HealthExamItem> packageProjectsForGift;
	/**
	 * One of three free-text notices, with bookingNotice and importantDesc; each is kept exactly
	 * as set.
	 */
	private String phExaminationNotice; // 体检通知
	private String priceTotal;
	private String sexCode;
	private String sexName;
	private String stateCode;
	private String stateName;
	private String suitableCrowd; // 适用人群
	/** 支持的预约码 <03 - 网络预约> ; <04 - 自动抢号> */
	private String supportBookingCode;
	private String supportBookingId;
	private String supportBookingName;
	/**
	 * Unlike HealthExamPackage, the detail carries the center id as well as the center name.
	 */
	private String sysCenterId;
	private String sysCenterName;
	private String typeCode;
	private String typeName;
	
	public String getBookingNotice() {
		return bookingNotice;
	}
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
	public String getId() {
		return id;
	}
	public String getImportantDesc() {
		return importantDesc;
	}
	public String getIntroduction() {
		return introduction;
	}
	/**
	 * Returns the raw int; nothing keeps it within the listed codes, so a value such as 7 passes
	 * through.
	 */
	public int getIsAllowAddItem() {
		return isAllowAddItem;
	}
	public int getIsAllowDrugReport() {
		return isAllowDrugReport;
	}
	public String getIsAllowPayCodes() {
		return isAllowPayCodes;
	}
	public String getName() {
		return name;
	}
	public String getNo() {
		return no;
	}
	/**
	 * Returns the stored list reference itself, so changes made by a caller alter this object's
	 * items. It is null until setPackageProjects runs.
	 */
	public List<HealthExamItem> getPackageProjects() {
		return packageProjects;
	}
	/**
	 * Gift items are held in their own list, apart from packageProjects, so the full item set
	 * means reading both lists.
	 */
	public List<HealthExamItem> getPackageProjectsForGift() {
		return packageProjectsForGift;
	}
	public String getPhExaminationNotice() {
		return phExaminationNotice;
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
	public String getSupportBookingCode() {
		return supportBookingCode;
	}
	public String getSupportBookingId() {
		return supportBookingId;
	}
	public String getSupportBookingName() {
		return supportBookingName;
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
	public String getTypeName() {
		return typeName;
	}
	public void setBookingNotice(String bookingNotice) {
		this.bookingNotice = bookingNotice;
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
	public void setId(String id) {
		this.id = id;
	}
	public void setImportantDesc(String importantDesc) {
		this.importantDesc = importantDesc;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public void setIsAllowAddItem(int isAllowAddItem) {
		this.isAllowAddItem = isAllowAddItem;
	}
	public void setIsAllowDrugReport(int isAllowDrugReport) {
		this.isAllowDrugReport = isAllowDrugReport;
	}
	public void setIsAllowPayCodes(String isAllowPayCodes) {
		this.isAllowPayCodes = isAllowPayCodes;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNo(String no) {
		this.no = no;
	}
	public void setPackageProjects(List<HealthExamItem> packageProjects) {
		this.packageProjects = packageProjects;
	}
	/**
	 * Keeps the given list reference, as setPackageProjects does, so both fields share one
	 * instance if the same list is passed to each.
	 */
	public void setPackageProjectsForGift(
			List<HealthExamItem> packageProjectsForGift) {
		this.packageProjectsForGift = packageProjectsForGift;
	}
	public void setPhExaminationNotice(String phExaminationNotice) {
		this.phExaminationNotice = phExaminationNotice;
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
	public void setSysCenterId(String sysCenterId) {
		this.sysCenterId = sysCenterId;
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
