/*
 * Serializable step of the exam progress. orderNum gives its position and stepName its label.
 * stepStatus is a string compared against "1", and it is the only field that can change
 * afterwards.
 */
package com.fenroria.kangjian.bean.schedule;

import java.io.Serializable;

/**
 * 体检进度的一步. stepStatus "1" means done.
 */
public class ScheduleThings implements Serializable {
	private static final long serialVersionUID = 1L;
	private int orderNum;
	private String stepName;
	private String stepStatus;

	public int getOrderNum() {
		return orderNum;
	}

	public String getStepName() {
		return stepName;
	}

	public String getStepStatus() {
		return stepStatus;
	}

	public void setStepStatus(String stepStatus) {
		this.stepStatus = stepStatus;
	}
}
