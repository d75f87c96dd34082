package com.fenroria.kangjian.bean.selfcheck;

import java.io.Serializable;
import java.util.List;

/**
 * 题目选项
 */
public class QuestionOptions implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<Questions> child_questions;
	private String name;// 选项名称
	private String questionnaire_option_id;// 选项标识id
	/**
	 * Whether the user chose this option; a saved or finished check comes back with its choices set.
	 */
	private boolean checked;

	public List<Questions> getChild_questions() {
		return child_questions;
	}

	public String getName() {
		return name;
	}

	public String getQuestionnaire_option_id() {
		return questionnaire_option_id;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
