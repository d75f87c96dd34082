/*
 * Serializable record of one saved health-file category. It holds a name, creation time and id,
 * type and question names, cause, suggestion and survey text, plus the list of HealthFileItem
 * entries that belong to it. Accessors only store and return values; nothing is validated or
 * derived.
 */
package com.fenroria.kangjian.bean.mydoc;

import java.io.Serializable;
import java.util.List;

/**
 * 健康档案收藏类别
 */
public class HealthFileTypeContent implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name; // 名字
	/**
	 * Kept as a String, so any date parsing or ordering is left to callers.
	 */
	private String createdDate; // 创建时间
	private String id; // ID
	private String typeName;
	private String questionName;
	private String cause; // 原因
	private String suggestion;// 建议
	/**
	 * Holds the caller's list reference as is, and stays null until setProjectList is called.
	 */
	private List<HealthFileItem> projectList;
	private String survey;
	
	public String getCause() {
		return cause;
	}
	public String getCreatedDate() {
		return createdDate;
	}
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public List<HealthFileItem> getProjectList() {
		return projectList;
	}
	public String getQuestionName() {
		return questionName;
	}
	public String getSuggestion() {
		return suggestion;
	}
	public String getSurvey() {
		return survey;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setCause(String cause) {
		this.cause = cause;
	}
	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setProjectList(List<HealthFileItem> projectList) {
		this.projectList = projectList;
	}
	public void setQuestionName(String questionName) {
		this.questionName = questionName;
	}
	public void setSuggestion(String suggestion) {
		this.suggestion = suggestion;
	}
	public void setSurvey(String survey) {
		this.survey = survey;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
