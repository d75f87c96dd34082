/*
 * Serializable holder of invoice and delivery details: company name, consignee, delivery company
 * and price, invoice title type, invoice type, mobile and postal address. Every field is a String
 * with plain accessors, so none is checked or formatted here and each is null until set.
 */
package com.fenroria.kangjian.bean;

import java.io.Serializable;

public class InvoiceInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String companyName;
	private String consignee;
	private String deliverCompany;
	private String deliverPrice;
	private String invoiceTitleType;
	private String invoiceType;
	private String mobile;
	private String postAddress;

	public String getCompanyName() {
		return companyName;
	}

	public String getConsignee() {
		return consignee;
	}

	public String getDeliverCompany() {
		return deliverCompany;
	}

	/**
	 * deliverPrice is kept as text, so any arithmetic on it needs the caller to parse it first,
	 * and an unset price comes back as null, not zero.
	 */
	public String getDeliverPrice() {
		return deliverPrice;
	}

	public String getInvoiceTitleType() {
		return invoiceTitleType;
	}

	public String getInvoiceType() {
		return invoiceType;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPostAddress() {
		return postAddress;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public void setDeliverCompany(String deliverCompany) {
		this.deliverCompany = deliverCompany;
	}

	public void setDeliverPrice(String deliverPrice) {
		this.deliverPrice = deliverPrice;
	}

	public void setInvoiceTitleType(String invoiceTitleType) {
		this.invoiceTitleType = invoiceTitleType;
	}

	public void setInvoiceType(String invoiceType) {
		this.invoiceType = invoiceType;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPostAddress(String postAddress) {
		this.postAddress = postAddress;
	}
}
