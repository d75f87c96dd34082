/*
 * Groups a list of selected integers with two prices kept as text and a tag string. It is not
 * Serializable, unlike the knowledge beans, and its accessors store and return references without
 * copying.
 */
package com.fenroria.kangjian.bean.packages;

import java.util.List;

public class SelectHeItem {
	private String heItemPrice;
	private String materialPrice;
	/**
	 * The list passed to setSelectList is kept as is, so later changes the caller makes to it show
	 * through getSelectList.
	 */
	private List<Integer> selectList;
	private String tag;

	public String getHeItemPrice() {
		return heItemPrice;
	}

	public String getMaterialPrice() {
		return materialPrice;
	}

	public List<Integer> getSelectList() {
		return selectList;
	}

	public String getTag() {
		return tag;
	}

	public void setHeItemPrice(String heItemPrice) {
		this.heItemPrice = heItemPrice;
	}

	public void setMaterialPrice(String materialPrice) {
		this.materialPrice = materialPrice;
	}

	public void setSelectList(List<Integer> selectList) {
		this.selectList = selectList;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

}
