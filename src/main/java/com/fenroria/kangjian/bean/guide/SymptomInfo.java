/*
 * Serializable symptom tree node that holds a name and an optional list of child nodes of the same
 * type.
 */
package com.fenroria.kangjian.bean.guide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SymptomInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	private String name;
	private List<SymptomInfo> childs;
	
	/**
	 * Creates the list on first use, so getChilds returns null until then; after setChilds, added
	 * children go into the caller's own list.
	 */
	public void addChild(SymptomInfo child){
		if (childs == null) {
			childs = new ArrayList<SymptomInfo>();
		}
		childs.add(child);
	}
	
	public List<SymptomInfo> getChilds() {
		return childs;
	}
	
	public String getName() {
		return name;
	}
	
	public void setChilds(List<SymptomInfo> childs) {
		this.childs = childs;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
}
