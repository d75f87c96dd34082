/*
 * Holds the state of one questionnaire: its questions, index entries, position cursor and
 * completion progress, with plain accessors. Unlike Questions, which it lists, this class does not
 * implement Serializable.
 */
package com.fenroria.kangjian.bean.selfcheck;

import java.util.List;

public class QuestionBlock {
	/**
	 * The cursor defaults to 0, and nothing checks it against the size of questions.
	 */
	private int cursor;//位移(从0开始)
	private String id;//问卷id
	private List<QuestionIndex> indexs;//键值对象数组 [{key：值}]
	private String last_modified_date;//最后修改时间
	private String name;//问卷名称
	/**
	 * Both lists stay null until set, so callers must handle null before iterating.
	 */
	private List<Questions> questions;//问题对象数组
	/**
	 * There is no clamp to the 0-100 range; any value passed to setSchedule is stored.
	 */
	private int schedule;//完成进度 (0-100)
	
	public int getCursor() {
		return cursor;
	}
	public String getId() {
		return id;
	}
	public List<QuestionIndex> getIndexs() {
		return indexs;
	}
	public String getLast_modified_date() {
		return last_modified_date;
	}
	public String getName() {
		return name;
	}
	public List<Questions> getQuestions() {
		return questions;
	}
	public int getSchedule() {
		return schedule;
	}
	public void setCursor(int cursor) {
		this.cursor = cursor;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIndexs(List<QuestionIndex> indexs) {
		this.indexs = indexs;
	}
	public void setLast_modified_date(String last_modified_date) {
		this.last_modified_date = last_modified_date;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setQuestions(List<Questions> questions) {
		this.questions = questions;
	}
	public void setSchedule(int schedule) {
		this.schedule = schedule;
	}
	
}
