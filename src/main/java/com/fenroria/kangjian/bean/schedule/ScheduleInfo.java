/*
 * Carries one examination booking record as a serializable bean in which all instance fields are
 * Strings, including dates, money totals, age and remaining days. Each field is read and written
 * through its own getter and setter, with no conversion or validation. Several values come as
 * id/name pairs, such as creator, data state, booker, pickup person, modifier, package, payment,
 * sex and purchasing unit. The setters write each half of a pair on its own, so nothing in this
 * class keeps a pair consistent, and whoever fills the object must set both halves.
 */
package com.fenroria.kangjian.bean.schedule;

import java.io.Serializable;

public class ScheduleInfo implements Serializable {
	/**
	 * Left at 1, so Java serialization treats any build with this value as compatible. Renaming or
	 * retyping a field still changes what an earlier serialized record restores into, because
	 * default serialization matches fields by name and type.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Both examination dates are stored as raw text, so comparing or sorting them needs parsing by
	 * the caller. String order matches time order only when the format is fixed-width.
	 */
	private String acExaminationDate;//受检人检验预约日期
	/**
	 * Age is text here, not a number, so an unset or non-numeric value shows up only when a caller
	 * parses it.
	 */
	private String age;//年龄
	private String boCellPhoneNo;//受检人手机号码
	private String boExaminationDate;//预约检验日期
	private String createdById;//创建人Id
	private String createdByName;//创建人姓名
	private String createdDate;//创建时间
	private String dataStateId;//数据状态Id
	private String dataStateName;//数据状态名称
	/**
	 * Money totals are Strings, so this class does no rounding or arithmetic. A caller computing
	 * with them must parse them first, and a null means the value was never set.
	 */
	private String differenceTotal;//差额总计
	private String discountPriceTotal;//折后总计
	private String examinationById;//预约人Id
	private String examinationByName;//预约人姓名
	/**
	 * No format rule is applied to the identifier. The class does not override equals or hashCode,
	 * so two beans holding the same id still compare as different objects.
	 */
	private String id;
	private String identityCardNo;//证件号码
	private String ladingByCode;//领取编号
	private String ladingById;//领取人Id
	private String ladingByName;//领取人姓名
	private String lastModifiedById;// 最新修改人
	private String lastModifiedByName;// 最新修改人姓名
	private String lastModifiedDate;// 最新修改时间
	/**
	 * Remaining days is kept as text as received and does not count down by itself; it changes
	 * only through setLeftDays.
	 */
	private String leftDays;//剩余天数
	private String name;//受检人姓名
	private String orderNo;//订单编号
	private String packageId;//套餐Id
	private String packageName;//检验套餐名称
	private String paymentCode;//支付编号
	private String paymentId;//支付方式Id
	private String paymentName;//支付方式名称
	private String priceTotal;//合计
	private String sexId;//性别Id
	private String sexName;//性别
	/**
	 * State is carried as three separate values, code, id and name, each with its own setter.
	 * Nothing ties them together, so updating one leaves the others as they were.
	 */
	private String stateCode;//状态编号
	private String stateId;//状态Id
	private String stateName;//状态名称
	private String submitDate;//受理时间
	private String sysCenterId;//购买单位Id
	private String sysCenterName;//购买单位名称
	private String webAccountCode;//网站用户编号
	
	/**
	 * Getters return the stored reference as is. A field that was never set reads null, since no
	 * field has an initializer.
	 */
	public String getAcExaminationDate() {
		return acExaminationDate;
	}
	public String getAge() {
		return age;
	}
	public String getBoCellPhoneNo() {
		return boCellPhoneNo;
	}
	public String getBoExaminationDate() {
		return boExaminationDate;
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
	public String getWebAccountCode() {
		return webAccountCode;
	}
	/**
	 * Setters store the argument directly, accept null or empty strings without checks, and touch
	 * no other field.
	 */
	public void setAcExaminationDate(String acExaminationDate) {
		this.acExaminationDate = acExaminationDate;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public void setBoCellPhoneNo(String boCellPhoneNo) {
		this.boCellPhoneNo = boCellPhoneNo;
	}
	public void setBoExaminationDate(String boExaminationDate) {
		this.boExaminationDate = boExaminationDate;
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
	public void setSexId(String sexId) {
		this.sexId = sexId;
	}
	public void setSexName(String sexName) {
		this.sexName = sexName;
	}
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
	public void setWebAccountCode(String webAccountCode) {
		this.webAccountCode = webAccountCode;
	}
	
}
