/*
 * Holds one question-and-answer counsel entry as a serializable bean, with values stored exactly
 * as set and no parsing or validation.
 */
package com.fenroria.kangjian.bean.report;

import java.io.Serializable;

public class UserCounselRecord implements Serializable {
	/**
	 * Fixed at 1; changing it makes records serialized under the old value fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String question;//"question": "问题一",
	private String answer;//"answer": "答案一",
	/**
	 * Both dates are kept as raw text, so no format check or time ordering is applied here.
	 */
	private String created_date;//"created_date" : "2012-10-10 12:23:00",
	private String id;//"id": "编号一",
	/**
	 * A primitive int, so a record whose direction was never set reads 0 rather than null.
	 */
	private int direct;//"direct": "方向",
	private String last_modified_date;//"last_modified_date" :"2012-10-10 12:23:00"
	
	
	public String getAnswer() {
		return answer;
	}
	public String getCreated_date() {
		return created_date;
	}
	public int getDirect() {
		return direct;
	}
	public String getId() {
		return id;
	}
	public String getLast_modified_date() {
		return last_modified_date;
	}
	public String getQuestion() {
		return question;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	public void setCreated_date(String created_date) {
		this.created_date = created_date;
	}
	public void setDirect(int direct) {
		this.direct = direct;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLast_modified_date(String last_modified_date) {
		this.last_modified_date = last_modified_date;
	}
	public void setQuestion(String question) {
		this.question = question;
	}
}
