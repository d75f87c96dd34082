/*
 * Serializable pair of strings whose key and value are both fixed by the constructor and never
 * changed afterwards.
 */
package com.fenroria.kangjian.bean.base;

import java.io.Serializable;

/**
 * 键值对
 */
public class MapBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String key;
	private String value;

	public MapBean(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
