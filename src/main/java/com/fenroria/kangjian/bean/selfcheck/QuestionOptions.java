package com.fenroria.kangjian.bean.selfcheck;

import java.io.Serializable;
import java.util.List;

/**
 * 题目选项
 */
public class QuestionOptions implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<Questions> child_questions;

	public List<Questions> getChild_questions() {
		return child_questions;
	}
}
