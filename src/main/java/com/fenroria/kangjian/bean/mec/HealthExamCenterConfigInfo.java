/*
 * Plain bean with mail cost and express text, payment method codes and four int option flags, each
 * exposed through a direct getter and setter. Unlike HealthExamCenter it does not implement
 * Serializable.
 */
package com.fenroria.kangjian.bean.mec;

public class HealthExamCenterConfigInfo {

	/**
	 * Cost is kept as text, so callers parse it before any arithmetic and handle null when it is
	 * unset.
	 */
	private String mailCost;
	private String mailExpress;
	private String paymentMethodCodes;
	/**
	 * Shares its name and int type with the field in HealthExamCenter, but nothing links or copies
	 * the two values.
	 */
	private int projectSelectOpt;
	private int receiveOnline;
	/**
	 * verifyOn and verifyType read 0 when never set, the same as an explicit 0.
	 */
	private int verifyOn;
	private int verifyType;

	public String getMailCost() {
		return mailCost;
	}

	public String getMailExpress() {
		return mailExpress;
	}

	public String getPaymentMethodCodes() {
		return paymentMethodCodes;
	}

	public int getProjectSelectOpt() {
		return projectSelectOpt;
	}

	public int getReceiveOnline() {
		return receiveOnline;
	}

	public int getVerifyOn() {
		return verifyOn;
	}

	public int getVerifyType() {
		return verifyType;
	}

	public void setMailCost(String mailCost) {
		this.mailCost = mailCost;
	}

	public void setMailExpress(String mailExpress) {
		this.mailExpress = mailExpress;
	}

	public void setPaymentMethodCodes(String paymentMethodCodes) {
		this.paymentMethodCodes = paymentMethodCodes;
	}

	public void setProjectSelectOpt(int projectSelectOpt) {
		this.projectSelectOpt = projectSelectOpt;
	}

	public void setReceiveOnline(int receiveOnline) {
		this.receiveOnline = receiveOnline;
	}

	public void setVerifyOn(int verifyOn) {
		this.verifyOn = verifyOn;
	}

	public void setVerifyType(int verifyType) {
		this.verifyType = verifyType;
	}

}
