/*
 * Serializable set of single values describing one purchase: age, amount, center, gender, invoice
 * flag, package id, pay mode, channel and scope. Its fields parallel those of
 * CouponInfo.CouponLimit, with one value in place of each list, and only plain accessors are
 * present.
 */
package com.fenroria.kangjian.bean;

import java.io.Serializable;

public class CouponScene implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 场景值 - 年龄
	 */
	private String age;

	/**
	 * 场景值 - 金额
	 */
	private String amount;

	/**
	 * 场景值 - 中心
	 */
	private String center;

	/**
	 * 场景值 - 性别
	 */
	private String gender;

	/**
	 * 场景值 - 发票
	 */
	private boolean invoice;

	/**
	 * 场景值 - 套餐
	 */
	private String packageId;

	/**
	 * 场景值 - 支付方式
	 */
	private String payMode;

	/**
	 * 场景 - 使用渠道
	 */
	private String useChannel = "app";

	/**
	 * 场景 - 场景
	 */
	private String scope = "package";

	public String getAge() {
		return age;
	}

	public String getAmount() {
		return amount;
	}

	public String getCenter() {
		return center;
	}

	public String getGender() {
		return gender;
	}

	public String getPackageId() {
		return packageId;
	}

	public String getPayMode() {
		return payMode;
	}

	public String getScope() {
		return scope;
	}

	/**
	 * useChannel starts as "app" and scope as "package", so a new scene carries these unless a
	 * setter replaces them; a setter given null stores null.
	 */
	public String getUseChannel() {
		return useChannel;
	}

	/**
	 * invoice is a primitive boolean, so it reads false until set and can never be null, unlike
	 * the String fields.
	 */
	public boolean isInvoice() {
		return invoice;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCenter(String center) {
		this.center = center;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setInvoice(boolean invoice) {
		this.invoice = invoice;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public void setPayMode(String payMode) {
		this.payMode = payMode;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public void setUseChannel(String useChannel) {
		this.useChannel = useChannel;
	}

}
