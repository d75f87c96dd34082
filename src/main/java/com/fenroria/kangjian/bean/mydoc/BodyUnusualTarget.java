package com.fenroria.kangjian.bean.mydoc;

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
}
