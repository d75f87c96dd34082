/*
 * Holds one option of a multi-choice list as display text and its value, both plain mutable
 * strings.
 */
package com.fenroria.kangjian.bean;

/**
 * 多选项, built from a "text:value" string.
 */
public class MuiltRawBean {

	private String text;
	private String value;

	public String getText() {
		return text;
	}

	public String getValue() {
		return value;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
