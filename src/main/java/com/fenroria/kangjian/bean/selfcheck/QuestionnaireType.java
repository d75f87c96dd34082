/*
 * Read-only serializable questionnaire type with an id, a name, evaluation text and a picture url.
 * AppCache keeps the chosen one in selectedQuestionnaireType.
 */
package com.fenroria.kangjian.bean.selfcheck;

import java.io.Serializable;

/**
 * 问卷类型
 */
public class QuestionnaireType implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String evaluation;
	private String picture_url;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getEvaluation() {
		return evaluation;
	}

	public String getPicture_url() {
		return picture_url;
	}
}
