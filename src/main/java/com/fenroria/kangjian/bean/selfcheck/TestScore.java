/*
 * Holds one test's score, the average it is compared against, its grade name and its grading
 * bands, as a serializable bean.
 */
package com.fenroria.kangjian.bean.selfcheck;

import java.io.Serializable;
import java.util.List;

public class TestScore implements Serializable {
	
	private static final long serialVersionUID = 7354320159231685192L;
	/**
	 * Both scores are doubles and read 0.0 when not set.
	 */
	private double average_score;// 该测试成绩在全国的平均成绩,
	/**
	 * Stored as given; nothing here works it out by finding which of grade_slots contains score.
	 */
	private String grade_name;// 该测试的测评等级,low normal high
	private List<GradeSlot> grade_slots;// （模糊判定规则用json表示）
	private String name;// 该项测试的名称结果,
	private double score;// 该测试的成绩,
	
	public double getAverage_score() {
		return average_score;
	}
	public String getGrade_name() {
		return grade_name;
	}
	public List<GradeSlot> getGrade_slots() {
		return grade_slots;
	}
	public String getName() {
		return name;
	}
	public double getScore() {
		return score;
	}
	public void setAverage_score(double average_score) {
		this.average_score = average_score;
	}
	public void setGrade_name(String grade_name) {
		this.grade_name = grade_name;
	}
	public void setGrade_slots(List<GradeSlot> grade_slots) {
		this.grade_slots = grade_slots;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setScore(double score) {
		this.score = score;
	}
	
}
