/*
 * Serializable bean describing an illness by icon, name, summary text and suggestion, plus the
 * HealthExamPackage list attached to it; each accessor reads or writes its field directly, with no
 * copying or checks.
 */
package com.fenroria.kangjian.bean.guide;

import com.fenroria.kangjian.bean.packages.HealthExamPackage;

import java.io.Serializable;
import java.util.List;

public class IllnessInfo implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private String icon;
	private String name;
	private String summarize;
	private String suggest;
	/**
	 * Serializing an instance whose list is non-null also serializes each element, so writeObject
	 * fails unless those elements are serializable.
	 */
	private List<HealthExamPackage> packages;

	public String getIcon() {
		return icon;
	}
	public String getName() {
		return name;
	}
	public List<HealthExamPackage> getPackages() {
		return packages;
	}
	public String getSuggest() {
		return suggest;
	}
	public String getSummarize() {
		return summarize;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPackages(List<HealthExamPackage> packages) {
		this.packages = packages;
	}
	public void setSuggest(String suggest) {
		this.suggest = suggest;
	}
	public void setSummarize(String summarize) {
		this.summarize = summarize;
	}
	
}
