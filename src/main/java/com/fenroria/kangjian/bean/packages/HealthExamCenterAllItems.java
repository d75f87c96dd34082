/*
 * Serializable bundle of three related lists for an exam package: knowledge items, materials and
 * exam items. Each list is set and fetched whole through its own getter and setter.
 */
package com.fenroria.kangjian.bean.packages;

import java.io.Serializable;
import java.util.List;

/**
 * 体检套餐相关的百科
 */
public class HealthExamCenterAllItems implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Each list stays null until its setter runs, so readers should check for null before
	 * iterating.
	 */
	private List<KnowledgeItem> knowledgeList; // 知识列表
	private List<KnowledgeMaterial> materialList; // 材料列表
	private List<KnowledgeHealthExamItem> projectList; // 项目列表

	public List<KnowledgeItem> getKnowledgeList() {
		return knowledgeList;
	}
	public List<KnowledgeMaterial> getMaterialList() {
		return materialList;
	}
	public List<KnowledgeHealthExamItem> getProjectList() {
		return projectList;
	}
	public void setKnowledgeList(List<KnowledgeItem> knowledgeList) {
		this.knowledgeList = knowledgeList;
	}
	public void setMaterialList(List<KnowledgeMaterial> materialList) {
		this.materialList = materialList;
	}
	public void setProjectList(List<KnowledgeHealthExamItem> projectList) {
		this.projectList = projectList;
	}
}
