/*
 * Holds one sort entry of a paged query as a field name and its value, both plain mutable strings.
 */
package com.fenroria.kangjian.bean;

/**
 * 排序项, built from a "name:value" string.
 */
public class PagQueryOrder {

	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
