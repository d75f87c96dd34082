/*
 * Groups the evaluation instances that belong under one questionnaire id and name, as a
 * serializable bean.
 */
package com.fenroria.kangjian.bean.selfcheck;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Evaluates implements Serializable{
	private static final long serialVersionUID = 3892613907552642706L;
	
	@Expose
	private List<EvaluateInstance> instances = new ArrayList<EvaluateInstance>();
	private String qu_id;// "qi10070000000003",
	private String qu_name;// "快速引导测评"

	public List<EvaluateInstance> getInstances() {
		return instances;
	}
	public String getQu_id() {
		return qu_id;
	}
	public String getQu_name() {
		return qu_name;
	}
	/**
	 * Replaces the whole list, and a null argument undoes the empty-list default.
	 */
	public void setInstances(List<EvaluateInstance> instances) {
		this.instances = instances;
	}
	public void setQu_id(String qu_id) {
		this.qu_id = qu_id;
	}
	public void setQu_name(String qu_name) {
		this.qu_name = qu_name;
	}

}
