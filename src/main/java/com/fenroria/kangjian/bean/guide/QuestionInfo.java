/*
 * Serializable bean for a question with its answer, title, id, time text, and the id and name of a
 * sys center. Each value is kept as a String and passed through its accessor unchanged.
 */
package com.fenroria.kangjian.bean.guide;

import java.io.Serializable;

public class QuestionInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String answer;
	/**
	 * Held as raw text and never parsed; the bean property name derived from getDate_time is
	 * date_time, with the underscore.
	 */
	private String date_time;
	private String id;
	private String sysCenterId;
	private String sysCenterName;
	private String title;

	public String getAnswer() {
		return answer;
	}

	public String getDate_time() {
		return date_time;
	}

	public String getId() {
		return id;
	}

	public String getSysCenterId() {
		return sysCenterId;
	}

	public String getSysCenterName() {
		return sysCenterName;
	}

	public String getTitle() {
		return title;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setDate_time(String date_time) {
		this.date_time = date_time;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSysCenterId(String sysCenterId) {
		this.sysCenterId = sysCenterId;
	}

	public void setSysCenterName(String sysCenterName) {
		this.sysCenterName = sysCenterName;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
