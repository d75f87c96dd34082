/*
 * Read-only serializable recommended test package: id, name, picture url and total discounted
 * price. The price is kept as a string, so "99.00" is returned exactly as stored.
 */
package com.fenroria.kangjian.bean.selfcheck;

import java.io.Serializable;

/**
 * 推荐的检验套餐
 */
public class TestPackage implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String picture_url;
	private String discount_price_total;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPicture_url() {
		return picture_url;
	}

	public String getDiscount_price_total() {
		return discount_price_total;
	}
}
