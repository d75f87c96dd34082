/*
 * Groups one charge item's check date and doctor with its list of CheckItem results. CheckOffice
 * holds a list of these, which places this class in the middle of the department, charge item and
 * result nesting.
 */
package com.fenroria.kangjian.bean.report;

import java.io.Serializable;
import java.util.List;

public class CheckInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String chargeItemName;
	private String checkDate;
	private String deptDoctor;
	/**
	 * Stored as given with no copy. It is null until set, so code that iterates it needs a null
	 * check.
	 */
	private List<CheckItem> phyListDtos;

	public String getChargeItemName() {
		return chargeItemName;
	}

	public String getCheckDate() {
		return checkDate;
	}

	public String getDeptDoctor() {
		return deptDoctor;
	}

	public List<CheckItem> getPhyListDtos() {
		return phyListDtos;
	}

	public void setChargeItemName(String chargeItemName) {
		this.chargeItemName = chargeItemName;
	}

	public void setCheckDate(String checkDate) {
		this.checkDate = checkDate;
	}

	public void setDeptDoctor(String deptDoctor) {
		this.deptDoctor = deptDoctor;
	}

	public void setPhyListDtos(List<CheckItem> phyListDtos) {
		this.phyListDtos = phyListDtos;
	}
}
