/*
 * Serializable single result of an indicator, made of four strings: value, unit, consultLimits and
 * creation date. Only value and createdDate have setters, so unit and consultLimits come solely
 * from parsing.
 */
package com.fenroria.kangjian.bean.report;

import java.io.Serializable;

/**
 * 指标的一次结果
 */
public class ReportReadingDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	private String value;
	private String unit;
	private String consultLimits;
	private String createdDate;

	public String getValue() {
		return value;
	}

	public String getUnit() {
		return unit;
	}

	public String getConsultLimits() {
		return consultLimits;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}
}
