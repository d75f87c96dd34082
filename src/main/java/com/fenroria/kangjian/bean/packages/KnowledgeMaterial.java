/*
 * Holds one material line: an id, text fields, a quantity and a price kept as text. Each accessor
 * reads or writes a single field with no checks or conversion.
 */
package com.fenroria.kangjian.bean.packages;

import java.io.Serializable;

public class KnowledgeMaterial implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String inspectionSignificance;
	private String item;
	/**
	 * A primitive int, so an unset quantity reads as 0.
	 */
	private int num;
	private String packable;
	/**
	 * Kept as a String; a total such as price times num needs the caller to parse it first.
	 */
	private String price;
	/**
	 * An int that defaults to 0; nothing in this class reads it or derives another field from it.
	 */
	private int recalculate;

	public String getId() {
		return id;
	}

	public String getInspectionSignificance() {
		return inspectionSignificance;
	}

	public String getItem() {
		return item;
	}

	public int getNum() {
		return num;
	}

	public String getPackable() {
		return packable;
	}

	public String getPrice() {
		return price;
	}

	public int getRecalculate() {
		return recalculate;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInspectionSignificance(String inspectionSignificance) {
		this.inspectionSignificance = inspectionSignificance;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setPackable(String packable) {
		this.packable = packable;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setRecalculate(int recalculate) {
		this.recalculate = recalculate;
	}

}
