/*
 * Holds one check result as text: name, number, department, result, reference limits, a digit
 * result and explanatory text. It is the lowest level of the report nesting, reached through
 * CheckInfo lists and also through ReportDetail's flat list. Every field is a String and no
 * accessor parses or validates, so numeric results and limits reach callers unconverted.
 */
package com.fenroria.kangjian.bean.report;

import java.io.Serializable;

public class CheckItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String checkDept;
	private String checkName;
	private String checkNo;
	private String checkResult;
	private String consultLimits;
	/**
	 * Stored as text next to checkResult; the class does not keep the two consistent.
	 */
	private String digitResult;
	private String id;
	/**
	 * Only a string reference; nothing here links it to another CheckItem's id.
	 */
	private String pid;
	private String resultDescribe;
	/**
	 * Free text like resultDescribe, set independently of the result fields.
	 */
	private String resultExplain;
	private String shenheren;

	public String getCheckDept() {
		return checkDept;
	}

	public String getCheckName() {
		return checkName;
	}

	public String getCheckNo() {
		return checkNo;
	}

	public String getCheckResult() {
		return checkResult;
	}

	public String getConsultLimits() {
		return consultLimits;
	}

	public String getDigitResult() {
		return digitResult;
	}

	public String getId() {
		return id;
	}

	public String getPid() {
		return pid;
	}

	public String getResultDescribe() {
		return resultDescribe;
	}

	public String getResultExplain() {
		return resultExplain;
	}

	public String getShenheren() {
		return shenheren;
	}

	public void setCheckDept(String checkDept) {
		this.checkDept = checkDept;
	}

	public void setCheckName(String checkName) {
		this.checkName = checkName;
	}

	public void setCheckNo(String checkNo) {
		this.checkNo = checkNo;
	}

	public void setCheckResult(String checkResult) {
		this.checkResult = checkResult;
	}

	public void setConsultLimits(String consultLimits) {
		this.consultLimits = consultLimits;
	}

	public void setDigitResult(String digitResult) {
		this.digitResult = digitResult;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setResultDescribe(String resultDescribe) {
		this.resultDescribe = resultDescribe;
	}

	public void setResultExplain(String resultExplain) {
		this.resultExplain = resultExplain;
	}

	public void setShenheren(String shenheren) {
		this.shenheren = shenheren;
	}

}
