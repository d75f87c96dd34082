/*
 * Mutable serializable entry for one health file category, holding a code, a name, a count and an
 * icon. The count is held as text, so "12" is stored and returned as given and never parsed here.
 * The icon is 0 until setIcon runs.
 */
package com.fenroria.kangjian.bean.mydoc;

import java.io.Serializable;

/**
 * 健康档案类别. count is text; icon is a drawable id.
 */
public class HealthFileType implements Serializable {
	private static final long serialVersionUID = 1L;
	private String code;
	private String name;
	private String count;
	private int icon;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getCount() {
		return count;
	}

	public int getIcon() {
		return icon;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}
}
