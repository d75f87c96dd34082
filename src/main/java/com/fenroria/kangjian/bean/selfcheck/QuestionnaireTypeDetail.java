/*
 * Describes one questionnaire type as shown to a user: its name, picture path, price, source id
 * and introduction, plus the ids, date and grade name of the latest completed and saved instances.
 * It is a plain bean of eleven String fields with getters and setters, and it does not implement
 * Serializable.
 */
package com.fenroria.kangjian.bean.selfcheck;

public class QuestionnaireTypeDetail {
	private String evaluation;// "标准评估",
	/**
	 * The last_* fields are independent Strings and nothing here keeps them in step. Setting a new
	 * instance id leaves the old date and grade name in place until they are set too.
	 */
	private String last_questionnaire_instance_date;// "last_questionnaire_instance_date"成绩报告上的开始时间,
	private String last_questionnaire_instance_grade_name;// "last_questionnaire_instance_grade_name":成绩报告中的"(健康)",
	private String last_questionnaire_instance_id;// "last_questionnaire_instance_id":成绩报告中生成的一个ID号,
	/**
	 * The saved and completed instance ids are kept apart, so one can be set while the other is
	 * null.
	 */
	private String last_savequestionnaire_instance_id;//"last_savequestionnaire_instance_id":已保存的成绩报告中生成的一个ID号,
	private String name;// 健康诊断,
	private String picture_url;// 图片路径,
	/**
	 * Price is text, so this class does no currency or decimal handling. Callers that compare or
	 * add up prices must parse it.
	 */
	private String price;// 价格,
	/**
	 * The source fields are stored separately from name and evaluation, and each is set on its own
	 * with no cross-checks.
	 */
	private String source_id;// 问卷标识id,
	private String source_introduction;// 大约问卷的题目数量 30-40分钟,
	private String source_name;// 问卷名称（健康诊断）
	
	
	public String getEvaluation() {
		return evaluation;
	}
	public String getLast_questionnaire_instance_date() {
		return last_questionnaire_instance_date;
	}
	public String getLast_questionnaire_instance_grade_name() {
		return last_questionnaire_instance_grade_name;
	}
	public String getLast_questionnaire_instance_id() {
		return last_questionnaire_instance_id;
	}
	public String getLast_savequestionnaire_instance_id() {
		return last_savequestionnaire_instance_id;
	}
	public String getName() {
		return name;
	}
	public String getPicture_url() {
		return picture_url;
	}
	public String getPrice() {
		return price;
	}
	public String getSource_id() {
		return source_id;
	}
	public String getSource_introduction() {
		return source_introduction;
	}
	public String getSource_name() {
		return source_name;
	}
	public void setEvaluation(String evaluation) {
		this.evaluation = evaluation;
	}
	public void setLast_questionnaire_instance_date(String last_questionnaire_instance_date) {
		this.last_questionnaire_instance_date = last_questionnaire_instance_date;
	}
	public void setLast_questionnaire_instance_grade_name(String last_questionnaire_instance_grade_name) {
		this.last_questionnaire_instance_grade_name = last_questionnaire_instance_grade_name;
	}
	public void setLast_questionnaire_instance_id(String last_questionnaire_instance_id) {
		this.last_questionnaire_instance_id = last_questionnaire_instance_id;
	}
	public void setLast_savequestionnaire_instance_id(String last_savequestionnaire_instance_id) {
		this.last_savequestionnaire_instance_id = last_savequestionnaire_instance_id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPicture_url(String picture_url) {
		this.picture_url = picture_url;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setSource_id(String source_id) {
		this.source_id = source_id;
	}
	public void setSource_introduction(String source_introduction) {
		this.source_introduction = source_introduction;
	}
	public void setSource_name(String source_name) {
		this.source_name = source_name;
	}
	
}
