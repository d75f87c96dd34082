/*
 * Holds one user message as plain getter and setter state with no logic of its own. Every field is
 * a String, including state and msgType, so callers compare them with string literals such as "1".
 */
package com.fenroria.kangjian.db.model;

/**
 * 用户消息. msgNo is the table key; state is "0" unread, "1" read; userId is set
 * locally.
 */
public class UserMessage {

	private String msgNo;
	private String userId;
	/**
	 * ConsultPushListener treats the value "1" as a consult reply and compares it as a string.
	 */
	private String msgType;
	private String content;
	private String createdDate;
	private String state;
	private String url;

	public String getMsgNo() {
		return msgNo;
	}

	public void setMsgNo(String msgNo) {
		this.msgNo = msgNo;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
