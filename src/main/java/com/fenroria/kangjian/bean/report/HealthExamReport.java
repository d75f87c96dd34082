/*
 * Holds one exam report summary row as strings: customer name, age, sex, phone, exam date, state,
 * center and two numbers, plus one boolean flag. Unlike ReportDetail, age here is a String and the
 * class carries no result lists. Accessors only read or write their own field.
 */
package com.fenroria.kangjian.bean.report;

import java.io.Serializable;

public class HealthExamReport implements Serializable {
	private static final long serialVersionUID = 1L;
	// 年龄
	private String age;
	// 客户姓名
	private String callName;
	/**
	 * checkNo and reportNo are both kept, and no relation between them is enforced.
	 */
	private String checkNo;
	/**
	 * A primitive boolean that stays false until setGeted(true); no other field changes with it.
	 */
	private boolean geted;
	// 报告单id
	private String id;
	// 手机号
	private String mobilePhoneNo;
	// 体检日期
	private String phExaminationDate;
	private String reportNo;
	// 性别
	private String sexName;
	// 体检单状态码
	private String stateCode;
	// 体检单状态名称
	private String stateName;
	// 体检中心id
	private String sysCenterId;
	// 体检中心名称
	private String sysCenterName;

	public String getAge() {
		return age;
	}

	public String getCallName() {
		return callName;
	}

	public String getCheckNo() {
		return checkNo;
	}

	public String getId() {
		return id;
	}

	public String getMobilePhoneNo() {
		return mobilePhoneNo;
	}

	public String getPhExaminationDate() {
		return phExaminationDate;
	}

	public String getReportNo() {
		return reportNo;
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

	public String getSysCenterId() {
		return sysCenterId;
	}

	public String getSysCenterName() {
		return sysCenterName;
	}

	public boolean isGeted() {
		return geted;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setCallName(String callName) {
		this.callName = callName;
	}

	public void setCheckNo(String checkNo) {
		this.checkNo = checkNo;
	}

	public void setGeted(boolean geted) {
		this.geted = geted;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMobilePhoneNo(String mobilePhoneNo) {
		this.mobilePhoneNo = mobilePhoneNo;
	}

	public void setPhExaminationDate(String phExaminationDate) {
		this.phExaminationDate = phExaminationDate;
	}

	public void setReportNo(String reportNo) {
		this.reportNo = reportNo;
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

	public void setSysCenterId(String sysCenterId) {
		this.sysCenterId = sysCenterId;
	}

	public void setSysCenterName(String sysCenterName) {
		this.sysCenterName = sysCenterName;
	}

}
