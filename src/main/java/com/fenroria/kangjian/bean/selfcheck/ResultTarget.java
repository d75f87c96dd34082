/*
 * Holds one named measured value with its normal-range label, all as Strings. The value keeps any
 * unit or percent sign as text, so it is not numeric.
 */
package com.fenroria.kangjian.bean.selfcheck;

public class ResultTarget {
	private String name;//"血红蛋白",
	private String normal_slot;//"正常"
	private String value;//"123%"
	public String getName() {
		return name;
	}
	public String getNormal_slot() {
		return normal_slot;
	}
	public String getValue() {
		return value;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNormal_slot(String normal_slot) {
		this.normal_slot = normal_slot;
	}
	public void setValue(String value) {
		this.value = value;
	}
	
}
