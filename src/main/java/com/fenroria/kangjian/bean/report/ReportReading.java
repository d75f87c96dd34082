/*
 * Holds explanation text for one reading (definition, harm, significance and advice) together with
 * a difference percentage kept as text and a list of ReportReadingDetail entries. Accessors only
 * store and return fields.
 */
package com.fenroria.kangjian.bean.report;

import java.io.Serializable;
import java.util.List;

public class ReportReading implements Serializable {
	private static final long serialVersionUID = 1L;
	private String define;
	/**
	 * Stored as a String, so any numeric use needs parsing; the value is kept exactly as it was
	 * set.
	 */
	private String diffPercent;
	private String harm;
	/**
	 * The same list reference passed to setResultList, and null until set.
	 */
	private List<ReportReadingDetail> resultList;
	private String significance;
	private String suggest;

	public String getDefine() {
		return define;
	}

	public String getDiffPercent() {
		return diffPercent;
	}

	public String getHarm() {
		return harm;
	}

	public List<ReportReadingDetail> getResultList() {
		return resultList;
	}

	public String getSignificance() {
		return significance;
	}

	public String getSuggest() {
		return suggest;
	}

	public void setDefine(String define) {
		this.define = define;
	}

	public void setDiffPercent(String diffPercent) {
		this.diffPercent = diffPercent;
	}

	public void setHarm(String harm) {
		this.harm = harm;
	}

	public void setResultList(List<ReportReadingDetail> resultList) {
		this.resultList = resultList;
	}

	public void setSignificance(String significance) {
		this.significance = significance;
	}

	public void setSuggest(String suggest) {
		this.suggest = suggest;
	}
}
