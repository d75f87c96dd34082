/*
 * Carries the full outcome of one completed evaluation: overall and average scores, a grade name
 * with the bands used to judge it, per-test scores, suggested test packages, and the user's name,
 * sex and age. It is a serializable bean whose getters and setters pass values through unchanged.
 * grade_name is stored as given and is not derived here from score and grade_slots.
 */
package com.fenroria.kangjian.bean.selfcheck;

import java.io.Serializable;
import java.util.List;

public class SelfCheckResult implements Serializable{
	private static final long serialVersionUID = -4520333317170281127L;
	
	/**
	 * Scores are primitive doubles, so an unset score reads 0.0, the same as a real zero.
	 */
	private double average_score;// 该测评全国平均分,
	private String date;// 测评完成时间
	private String explain;// 该测评包含的说明,
	private String grade_name;// 测评等级描述 (健康)
	/**
	 * This class does no matching of score to band, either here or for the per-test bands inside
	 * test_scores.
	 */
	private List<GradeSlot> grade_slots;// （模糊判定规则用json表示） ,
	/**
	 * These flags are Strings rather than booleans, so callers must compare text. The documented
	 * forms differ: 1/0 for has_index and true/false for the other two.
	 */
	private String has_index ;// 是否有指数（1.是 0.否）,
	private String has_questionnaire;// "has_questionnaire":true, 是否生成成绩问卷，（true.是，false.否）,
	private String related_self_check;// 是否生成所关联的测评，（true.是，false.否）,
	private double score;// 该测试的总分,
	private String suggestion;// 建议,
	private String suggestion_head;// 应答新闻的头部题目,
	/**
	 * These lists stay null until set, unlike the empty defaults in SelfCheck. Serializing this
	 * object writes them too, so their elements must be serializable.
	 */
	private List<TestPackage> test_packages;// [检验套餐对象几个]
	private List<TestScore> test_scores;// 测评结果分数列表,
	/**
	 * An int that defaults to 0, whereas the other beans here keep age as a String.
	 */
	private int user_age;// 34,
	private String user_name;// 用户姓名,
	private String user_sex_name;// "女" 

	public double getAverage_score() {
		return average_score;
	}
	public String getDate() {
		return date;
	}
	public String getExplain() {
		return explain;
	}
	public String getGrade_name() {
		return grade_name;
	}
	public List<GradeSlot> getGrade_slots() {
		return grade_slots;
	}
	public String getHas_index() {
		return has_index;
	}
	public String getHas_questionnaire() {
		return has_questionnaire;
	}
	public String getRelated_self_check() {
		return related_self_check;
	}
	public double getScore() {
		return score;
	}
	public String getSuggestion() {
		return suggestion;
	}
	public String getSuggestion_head() {
		return suggestion_head;
	}
	public List<TestPackage> getTest_packages() {
		return test_packages;
	}
	public List<TestScore> getTest_scores() {
		return test_scores;
	}
	public int getUser_age() {
		return user_age;
	}
	public String getUser_name() {
		return user_name;
	}
	public String getUser_sex_name() {
		return user_sex_name;
	}
	public void setAverage_score(double average_score) {
		this.average_score = average_score;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setExplain(String explain) {
		this.explain = explain;
	}
	public void setGrade_name(String grade_name) {
		this.grade_name = grade_name;
	}
	public void setGrade_slots(List<GradeSlot> grade_slots) {
		this.grade_slots = grade_slots;
	}
	public void setHas_index(String has_index) {
		this.has_index = has_index;
	}
	public void setHas_questionnaire(String has_questionnaire) {
		this.has_questionnaire = has_questionnaire;
	}
	public void setRelated_self_check(String related_self_check) {
		this.related_self_check = related_self_check;
	}
	public void setScore(double score) {
		this.score = score;
	}
	public void setSuggestion(String suggestion) {
		this.suggestion = suggestion;
	}
	public void setSuggestion_head(String suggestion_head) {
		this.suggestion_head = suggestion_head;
	}
	public void setTest_packages(List<TestPackage> test_packages) {
		this.test_packages = test_packages;
	}
	public void setTest_scores(List<TestScore> test_scores) {
		this.test_scores = test_scores;
	}
	public void setUser_age(int user_age) {
		this.user_age = user_age;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public void setUser_sex_name(String user_sex_name) {
		this.user_sex_name = user_sex_name;
	}
	
}
