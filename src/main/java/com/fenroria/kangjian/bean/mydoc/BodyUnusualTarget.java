/*
 * Read-only serializable record of one abnormal body indicator: name, measured value, unit, result
 * explanation, consultLimits and the linked ReportReading. Without setters, every field comes only
 * from parsing or deserialization and is null otherwise.
 */
package com.fenroria.kangjian.bean.mydoc;

import com.fenroria.kangjian.bean.report.ReportReading;

import java.io.Serializable;

/**
 * 身体异常指标
 */
public class BodyUnusualTarget implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String value;
	private String unit;
	private String resultExplain;
	private String consultLimits;
	private ReportReading reportReading;

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public String getUnit() {
		return unit;
	}

	public String getResultExplain() {
		return resultExplain;
	}

	public String getConsultLimits() {
		return consultLimits;
	}

	public ReportReading getReportReading() {
		return reportReading;
	}
}
