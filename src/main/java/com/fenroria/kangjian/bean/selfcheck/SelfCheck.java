/*
 * Splits evaluations into completed groups and not-yet-evaluated instances. Each list starts
 * empty, so the getters return a list rather than null until a setter replaces it.
 */
package com.fenroria.kangjian.bean.selfcheck;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelfCheck implements Serializable {
	private static final long serialVersionUID = -2935231065290653241L;

	private List<Evaluates> evaluates = new ArrayList<Evaluates>();// 已完成测评的测评结果列表
	private List<EvaluateInstance> not_evaluates = new ArrayList<EvaluateInstance>();// 未评估测评列表

	public List<Evaluates> getEvaluates() {
		return evaluates;
	}

	public List<EvaluateInstance> getNot_evaluates() {
		return not_evaluates;
	}

	/**
	 * Each setter replaces the whole list, including with null.
	 */
	public void setEvaluates(List<Evaluates> evaluates) {
		this.evaluates = evaluates;
	}

	public void setNot_evaluates(List<EvaluateInstance> not_evaluates) {
		this.not_evaluates = not_evaluates;
	}

}
