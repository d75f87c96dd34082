/*
 * Extends BasePages with a list of HealthExamCenter records; centers stays null until setCenters
 * runs, and it is returned as stored.
 */
package com.fenroria.kangjian.bean.mec;

import com.fenroria.kangjian.bean.base.BasePages;

import java.util.List;

public class HealthExamCenterResponse extends BasePages {

	private List<HealthExamCenter> centers;

	public List<HealthExamCenter> getCenters() {
		return centers;
	}

	public void setCenters(List<HealthExamCenter> centers) {
		this.centers = centers;
	}
	
}
