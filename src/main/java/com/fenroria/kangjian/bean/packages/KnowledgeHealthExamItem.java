/*
 * Holds one selectable exam item as a mutable bean: identifiers, display text, String-typed price
 * fields, mutex and parent references, and three boolean flags that no other field depends on.
 * Every accessor simply reads or writes its own field, so no getter computes, converts or
 * validates anything. Price, discount price and the week limit are stored as text, so any
 * arithmetic on them needs parsing by the caller. It implements Serializable with a fixed
 * serialVersionUID, so instances can be written with Java serialization.
 */
package com.fenroria.kangjian.bean.packages;

import java.io.Serializable;

public class KnowledgeHealthExamItem implements Serializable {
	/**
	 * Fixed at 1L, so Java serialization does not derive the version from the class shape; added
	 * fields read as their defaults and removed ones are skipped when older serialized instances
	 * are read.
	 */
	private static final long serialVersionUID = 1L;
	private String baseProject;
	private String checkRange;
	/**
	 * Kept as a String, like price, so no numeric format is imposed here; a value such as "99.00"
	 * must be parsed before comparing or summing.
	 */
	private String discountPrice;
	private String id;
	/**
	 * A primitive int that reads as 0 when never set; nothing in this class ties it to a position
	 * in any list.
	 */
	private int index;
	private String inspectionSignificance;
	private String item;
	private String knowledges;
	/**
	 * The three mutex fields are independent strings; setting one does not clear or update the
	 * others.
	 */
	private String mutexCode;
	private String mutexId;
	private String mutexName;
	private String no;
	private String packable;
	// 父科目id
	private String parentId;
	// 父科目名称
	private String parentName;
	private String price;
	/**
	 * A primitive int, so an item that never receives a value reads as 0 rather than null.
	 */
	private int recommend;
	private String relationships;
	private String sysCenterCode;
	private String sysCenterId;
	private String sysCenterName;
	private String typable;
	private String weekLimit;
	/**
	 * Starts false; only setChecked changes it.
	 */
	private boolean checked = false;
	/**
	 * Starts true, unlike the other two flags, so a fresh item counts as changeable until
	 * setChangeable(false) is called.
	 */
	private boolean changeable = true;
	/**
	 * Starts false and is independent of checked, so an item can be checked without being
	 * confirmed.
	 */
	private boolean confirm = false;

	public String getBaseProject() {
		return baseProject;
	}

	public String getCheckRange() {
		return checkRange;
	}

	public String getDiscountPrice() {
		return discountPrice;
	}

	public String getId() {
		return id;
	}

	public int getIndex() {
		return index;
	}

	public String getInspectionSignificance() {
		return inspectionSignificance;
	}

	public String getItem() {
		return item;
	}

	public String getKnowledges() {
		return knowledges;
	}

	public String getMutexCode() {
		return mutexCode;
	}

	public String getMutexId() {
		return mutexId;
	}

	public String getMutexName() {
		return mutexName;
	}

	public String getNo() {
		return no;
	}

	public String getPackable() {
		return packable;
	}

	public String getParentId() {
		return parentId;
	}

	public String getParentName() {
		return parentName;
	}

	public String getPrice() {
		return price;
	}

	public int getRecommend() {
		return recommend;
	}

	public String getRelationships() {
		return relationships;
	}

	public String getSysCenterCode() {
		return sysCenterCode;
	}

	public String getSysCenterId() {
		return sysCenterId;
	}

	public String getSysCenterName() {
		return sysCenterName;
	}

	public String getTypable() {
		return typable;
	}

	public String getWeekLimit() {
		return weekLimit;
	}

	public boolean isChangeable() {
		return changeable;
	}

	public boolean isChecked() {
		return checked;
	}

	public boolean isConfirm() {
		return confirm;
	}

	public void setBaseProject(String baseProject) {
		this.baseProject = baseProject;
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

	public void setConfirm(boolean confirm) {
		this.confirm = confirm;
	}

	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setInspectionSignificance(String inspectionSignificance) {
		this.inspectionSignificance = inspectionSignificance;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public void setKnowledges(String knowledges) {
		this.knowledges = knowledges;
	}

	public void setMutexCode(String mutexCode) {
		this.mutexCode = mutexCode;
	}

	public void setMutexId(String mutexId) {
		this.mutexId = mutexId;
	}

	public void setMutexName(String mutexName) {
		this.mutexName = mutexName;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public void setPackable(String packable) {
		this.packable = packable;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setRecommend(int recommend) {
		this.recommend = recommend;
	}

	public void setRelationships(String relationships) {
		this.relationships = relationships;
	}

	public void setSysCenterCode(String sysCenterCode) {
		this.sysCenterCode = sysCenterCode;
	}

	public void setSysCenterId(String sysCenterId) {
		this.sysCenterId = sysCenterId;
	}

	public void setSysCenterName(String sysCenterName) {
		this.sysCenterName = sysCenterName;
	}

	public void setTypable(String typable) {
		this.typable = typable;
	}

	public void setWeekLimit(String weekLimit) {
		this.weekLimit = weekLimit;
	}
}
