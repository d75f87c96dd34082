/*
 * Holds the full content of one exam report: patient fields, counsel settings, summary text and
 * two views of the results. phyDeptSumDtos nests results as CheckOffice, then CheckInfo, then
 * CheckItem, while phyListDtos holds CheckItem entries directly. The class does not keep the two
 * views in step, so whatever fills it decides whether the flat list repeats the nested items. It
 * is not Serializable, although every type it nests is, and its accessors store and return
 * references without copying.
 */
package com.fenroria.kangjian.bean.report;

import java.util.List;

public class ReportDetail {
	/**
	 * An int, unlike the String age in HealthExamReport, so a missing value reads as 0 rather than
	 * null.
	 */
	private int age;
	private String callName;
	/**
	 * Both counsel ints default to 0 when unset, and nothing here checks their range.
	 */
	private int counselDateLimit;
	private int counselOn;
	private String counselType;
	private String counselWay;
	private String id;
	private String mobilePhoneNo;
	private String phExaminationDate;

	/**
	 * Department-level summaries, each carrying its own CheckInfo list, which in turn holds
	 * CheckItem lists.
	 */
	private List<CheckOffice> phyDeptSumDtos;
	/**
	 * A flat result list of the same CheckItem type found at the bottom of phyDeptSumDtos.
	 */
	private List<CheckItem> phyListDtos;
	private String reportNo;
	/**
	 * The sex code and sex name are stored separately and are never derived from each other.
	 */
	private String sexCode;
	private String sexName;
	private String suggest;
	private String summarize;
	private String sysCenterCode;

	private String sysCenterId;
	private String sysCenterName;

	/**
	 * verdict, summarize and suggest are independent free-text fields; none of them is built from
	 * the result lists.
	 */
	private String verdict;

	public int getAge() {
		return age;
	}

	public String getCallName() {
		return callName;
	}

	public int getCounselDateLimit() {
		return counselDateLimit;
	}

	public int getCounselOn() {
		return counselOn;
	}

	public String getCounselType() {
		return counselType;
	}

	public String getCounselWay() {
		return counselWay;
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

	public List<CheckOffice> getPhyDeptSumDtos() {
		return phyDeptSumDtos;
	}

	public List<CheckItem> getPhyListDtos() {
		return phyListDtos;
	}

	public String getReportNo() {
		return reportNo;
	}

	public String getSexCode() {
		return sexCode;
	}

	public String getSexName() {
		return sexName;
	}

	public String getSuggest() {
		return suggest;
	}

	public String getSummarize() {
		return summarize;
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

	public String getVerdict() {
		return verdict;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setCallName(String callName) {
		this.callName = callName;
	}

	public void setCounselDateLimit(int counselDateLimit) {
		this.counselDateLimit = counselDateLimit;
	}

	public void setCounselOn(int counselOn) {
		this.counselOn = counselOn;
	}

	public void setCounselType(String counselType) {
		this.counselType = counselType;
	}

	public void setCounselWay(String counselWay) {
		this.counselWay = counselWay;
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

	public void setPhyDeptSumDtos(List<CheckOffice> phyDeptSumDtos) {
		this.phyDeptSumDtos = phyDeptSumDtos;
	}

	public void setPhyListDtos(List<CheckItem> phyListDtos) {
		this.phyListDtos = phyListDtos;
	}

	public void setReportNo(String reportNo) {
		this.reportNo = reportNo;
	}

	public void setSexCode(String sexCode) {
		this.sexCode = sexCode;
	}

	public void setSexName(String sexName) {
		this.sexName = sexName;
	}

	public void setSuggest(String suggest) {
		this.suggest = suggest;
	}

	public void setSummarize(String summarize) {
		this.summarize = summarize;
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

	public void setVerdict(String verdict) {
		this.verdict = verdict;
	}

}
