/*
 * Describes one grading band as a serializable bean: a numeric range from begin_int to end_int,
 * with a display color and a name.
 */
package com.fenroria.kangjian.bean.selfcheck;

import java.io.Serializable;

public class GradeSlot implements Serializable {

	private static final long serialVersionUID = -5749688202352323392L;

	/**
	 * The bounds are doubles, and nothing here checks that begin_int is below end_int or says
	 * whether either end is inclusive.
	 */
	private double begin_int;// (0-60),
	private String color;//'#FFFFFF',
	private double end_int;// (70-100),
	private String name;//(低风险)

	public double getBegin_int() {
		return begin_int;
	}

	public String getColor() {
		return color;
	}

	public double getEnd_int() {
		return end_int;
	}

	public String getName() {
		return name;
	}

	public void setBegin_int(double begin_int) {
		this.begin_int = begin_int;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setEnd_int(double end_int) {
		this.end_int = end_int;
	}

	public void setName(String name) {
		this.name = name;
	}

}
