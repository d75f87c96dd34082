/*
 * Holds one department's summary, doctor and entry date together with the CheckInfo entries under
 * it. ReportDetail keeps a list of these, so a report nests department, then charge item, then
 * individual result.
 */
package com.fenroria.kangjian.bean.report;

import java.io.Serializable;
import java.util.List;

public class CheckOffice implements Serializable {
	private static final long serialVersionUID = 1L;
	private String deptDoctor;
	private String deptMessyName;
	private String deptSummary;
	private String enteringDate;
	/**
	 * Stored and returned as the same list reference, and null until set.
	 */
	private List<CheckInfo> phyCheckInfoDtos;

	public String getDeptDoctor() {
		return deptDoctor;
	}

	public String getDeptMessyName() {
		return deptMessyName;
	}

	public String getDeptSummary() {
		return deptSummary;
	}

	public String getEnteringDate() {
		return enteringDate;
	}

	public List<CheckInfo> getPhyCheckInfoDtos() {
		return phyCheckInfoDtos;
	}

	public void setDeptDoctor(String deptDoctor) {
		this.deptDoctor = deptDoctor;
	}

	public void setDeptMessyName(String deptMessyName) {
		this.deptMessyName = deptMessyName;
	}

	public void setDeptSummary(String deptSummary) {
		this.deptSummary = deptSummary;
	}

	public void setEnteringDate(String enteringDate) {
		this.enteringDate = enteringDate;
	}

	public void setPhyCheckInfoDtos(List<CheckInfo> phyCheckInfoDtos) {
		this.phyCheckInfoDtos = phyCheckInfoDtos;
	}
}
