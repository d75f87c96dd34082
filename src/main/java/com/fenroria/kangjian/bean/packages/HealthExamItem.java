/*
 * Serializable record of one exam item: its name, significance, range, type, center id, weekly
 * limit and prices, plus two flags for order handling. Prices are kept as Strings, so any sum or
 * comparison needs parsing by the caller.
 */
package com.fenroria.kangjian.bean.packages;

import java.io.Serializable;

public class HealthExamItem implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 是否算是订单里的项目,默认true */
	private boolean changeable = true;
	private String checkRange;
	/**
	 * Starts false, the Java default for a boolean field, until setChecked(true) is called.
	 */
	private boolean checked;
	private String discountPrice;
	/** 项目 编号, 区别於 “no” */
	private String id;
	private String inspectionSignificance;
	private String item;
	/** HP 的 no */
	private String no;
	/** 原价 */
	private String price;
	/** 合计金额，下单时用 */
	private String priceTotal;
	@Deprecated
	private String projectPrice;
	private String sysCenterId;
	private String typeCode;
	private String typeName;
	/**
	 * Held as a String like the prices; no range or format is enforced here.
	 */
	private String weekLimit;
	
	
	
	public String getCheckRange() {
		return checkRange;
	}
	public String getDiscountPrice() {
		return discountPrice;
	}
	public String getId() {
		return id;
	}
	public String getInspectionSignificance() {
		return inspectionSignificance;
	}
	public String getItem() {
		return item;
	}
	public String getNo() {
		return no;
	}
	public String getPrice() {
		return price;
	}
	public String getPriceTotal() {
		return priceTotal;
	}
	public String getProjectPrice() {
		return projectPrice;
	}
	public String getSysCenterId() {
		return sysCenterId;
	}
	public String getTypeCode() {
		return typeCode;
	}
	public String getTypeName() {
		return typeName;
	}
	public String getWeekLimit() {
		return weekLimit;
	}
	/**
	 * The boolean getters use the is- prefix, so a bean-style reader sees the properties as
	 * changeable and checked.
	 */
	public boolean isChangeable() {
		return changeable;
	}
	public boolean isChecked() {
		return checked;
	}
	public void setChangeable(boolean changeable) {
		this.changeable = changeable;
	}
	public void setCheckRange(String checkRange) {
		this.checkRange = checkRange;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInspectionSignificance(String inspectionSignificance) {
		this.inspectionSignificance = inspectionSignificance;
	}
	public void setItem(String item) {
		this.item = item;
	}
	public void setNo(String no) {
		this.no = no;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setPriceTotal(String priceTotal) {
		this.priceTotal = priceTotal;
	}
	public void setProjectPrice(String projectPrice) {
		this.projectPrice = projectPrice;
	}
	public void setSysCenterId(String sysCenterId) {
		this.sysCenterId = sysCenterId;
	}
	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public void setWeekLimit(String weekLimit) {
		this.weekLimit = weekLimit;
	}
}
