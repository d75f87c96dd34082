/*
 * Mutable serializable group of exam items under one parent, holding the parent id and name plus
 * an int index. The index defaults to 0, so an unset index points at the first project.
 */
package com.fenroria.kangjian.bean.packages;

import java.io.Serializable;

/**
 * 按父项分组的体检项目. index is the position of the project in ItemKnowledgeManager.
 */
public class HealthExamItemGroupByParent implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private int index;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getIndex() {
		return index;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
