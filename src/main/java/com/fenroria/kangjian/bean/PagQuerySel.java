/*
 * Adds a spending amount and a sex value, both Strings, to the query fields inherited from
 * PagQueryBase.
 */
package com.fenroria.kangjian.bean;

public class PagQuerySel extends PagQueryBase {

	/**
	 * 消费金额
	 */
	private String amount;

	/**
	 * 性别
	 */
	private String sex;
	
	public String getAmount() {
		return amount;
	}

	public String getSex() {
		return sex;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

}
