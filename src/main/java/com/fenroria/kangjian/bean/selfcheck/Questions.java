/*
 * Models one questionnaire question as a serializable bean: its text, type code and name, its
 * position, and its list of answer options.
 */
package com.fenroria.kangjian.bean.selfcheck;

import java.io.Serializable;
import java.util.List;

public class Questions implements Serializable {
	/**
	 * Fixed at 1, so builds that keep this value can read each other's serialized questions.
	 */
	private static final long serialVersionUID = 1L;

	private String description;// 问题描述
	private String name;// 问题名称
	/**
	 * Serializing a question writes this list too, so it succeeds only if the list implementation
	 * and its elements are serializable.
	 */
	private List<QuestionOptions> options;// [选项对象]
	/**
	 * A primitive int that defaults to 0, so an unset order cannot be told apart from position 0.
	 */
	private int order_num;// 问题序号
	private String questionnaire_question_id;// 问题标识id
	private String type_code;// 问题类型code
	private String type_name;// 问题类型
	public String getDescription() {
		return description;
	}
	public String getName() {
		return name;
	}
	public List<QuestionOptions> getOptions() {
		return options;
	}
	public int getOrder_num() {
		return order_num;
	}
	public String getQuestionnaire_question_id() {
		return questionnaire_question_id;
	}
	public String getType_code() {
		return type_code;
	}
	public String getType_name() {
		return type_name;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOptions(List<QuestionOptions> options) {
		this.options = options;
	}
	public void setOrder_num(int order_num) {
		this.order_num = order_num;
	}
	public void setQuestionnaire_question_id(String questionnaire_question_id) {
		this.questionnaire_question_id = questionnaire_question_id;
	}
	public void setType_code(String type_code) {
		this.type_code = type_code;
	}
	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
	
}
