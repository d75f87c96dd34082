/*
 * Groups mutually exclusive exam items under a mutex id and name. It keeps the original project
 * index as a String and a list of excluded item indexes, and addExclusions also sets the checked
 * flag when the added item is checked.
 */
package com.fenroria.kangjian.bean.packages;

import com.fenroria.kangjian.common.manager.ItemKnowledgeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 体检项目的互斥信息
 */
public class HealthExamItemExclusion {
	private boolean checked = false;
	private List<Integer> exclusions;
	private String mutexId;
	private String mutexName;
	private String projectIndex; // 原始下标
	
	/**
	 * 添加互斥项目
	 * @param index : 项目下标
	 */
	public void addExclusions(int index) {
		// The list is created lazily, so an exclusion with no entries keeps a null list and
		// getExclusions can return null.
		if (exclusions == null)
			exclusions = new ArrayList<Integer>();
		// Duplicates are not filtered; adding index 3 twice stores it twice.
		exclusions.add(index);
		
		// This only ever sets the flag to true. With indexes 2 and 5 added, where item 2 is
		// checked when added, checked ends true and stays so until setChecked(false).
		if (ItemKnowledgeManager.getProject(index).isChecked()) {
			checked = true;
		}
	}
	public List<Integer> getExclusions() {
		return exclusions;
	}
	public String getMutexId() {
		return mutexId;
	}
	public String getMutexName() {
		return mutexName;
	}
	public String getProjectIndex() {
		return projectIndex;
	}
	public boolean isChecked() {
		return checked;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	public void setExclusions(List<Integer> exclusions) {
		this.exclusions = exclusions;
	}
	public void setMutexId(String mutexId) {
		this.mutexId = mutexId;
	}
	public void setMutexName(String mutexName) {
		this.mutexName = mutexName;
	}
	public void setProjectIndex(String projectIndex) {
		this.projectIndex = projectIndex;
	}
}
