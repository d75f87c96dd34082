/*
 * Holds one consultation record as ConsultInfoDao stores it, with one field per column of
 * CONSULT_INFO and no logic in its accessors.
 */
package com.fenroria.kangjian.db.model;

/**
 * 本地咨询记录. subId is the server's record id and the table key; direct is 1 user, 2
 * doctor, 3 automatic reply.
 */
public class ConsultInfo {

	/**
	 * Must be set before insert, since it is the NOT NULL text key of the table.
	 */
	private String subId;
	private String userId;
	private String reportId;
	private String question;
	private String answer;
	private String createdDate;
	/**
	 * Defaults to 0 if never set, and that 0 is stored because the column cannot hold NULL.
	 */
	private int direct;

	public String getSubId() {
		return subId;
	}

	public void setSubId(String subId) {
		this.subId = subId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getReportId() {
		return reportId;
	}

	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public int getDirect() {
		return direct;
	}

	public void setDirect(int direct) {
		this.direct = direct;
	}
}
