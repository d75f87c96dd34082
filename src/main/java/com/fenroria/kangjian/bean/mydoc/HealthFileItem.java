/*
 * Serializable record of one saved health-file item: an id, the item's name and its inspection
 * significance text, each set and read as is.
 */
package com.fenroria.kangjian.bean.mydoc;

import java.io.Serializable;

/**
 * 健康档案收藏项的情况
 */
public class HealthFileItem implements Serializable {
	/**
	 * Fixed at 1 so serialized copies stay readable after compatible changes to the fields.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String item; // 项目名称
	private String inspectionSignificance; // 意义

	public String getId() {
		return id;
	}
	public String getInspectionSignificance() {
		return inspectionSignificance;
	}
	public String getItem() {
		return item;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInspectionSignificance(String inspectionSignificance) {
		this.inspectionSignificance = inspectionSignificance;
	}
	public void setItem(String item) {
		this.item = item;
	}
}
