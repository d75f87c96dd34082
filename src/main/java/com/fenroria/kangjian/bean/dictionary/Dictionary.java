/*
 * One serializable dictionary entry: id, code, name, value and a selected flag. Only code and name
 * have setters, so id, value and selected keep whatever parsing gave them, and selected is false
 * by default.
 */
package com.fenroria.kangjian.bean.dictionary;

import java.io.Serializable;

/**
 * 字典项. Parsed from the dictionary lists; Serializable so lists can be deep-copied.
 */
public class Dictionary implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String code;
	private String name;
	private String value;
	private boolean selected;

	public String getId() {
		return id;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setName(String name) {
		this.name = name;
	}
}
