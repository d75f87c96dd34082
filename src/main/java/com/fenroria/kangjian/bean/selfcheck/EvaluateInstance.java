/*
 * Represents one evaluation entry for a person as a serializable bean of eight String fields, each
 * read and written through a plain getter and setter with no conversion.
 */
package com.fenroria.kangjian.bean.selfcheck;

import java.io.Serializable;

public class EvaluateInstance implements Serializable{
	/**
	 * An explicit serialVersionUID keeps serialized instances compatible with builds that keep
	 * this same value.
	 */
	private static final long serialVersionUID = -6319089968163154577L;

	/**
	 * Age is held as text even though its sample value is a number, so callers must parse it
	 * themselves.
	 */
	private String age;// 34
	private String id;// "qi100911000015",
	private String last_date;// 该项测评上次完成日期
	private String myself;// (本人、家人)
	private String name;// '自我评估',
	private String qu_name;// '亚健康评估',
	private String sex_name;// '男',
	/**
	 * The state is free text; this class enforces no set of allowed values.
	 */
	private String state_code;// (测评完成、未测评)

	public String getAge() {
		return age;
	}
	public String getId() {
		return id;
	}
	public String getLast_date() {
		return last_date;
	}
	public String getMyself() {
		return myself;
	}
	public String getName() {
		return name;
	}
	public String getQu_name() {
		return qu_name;
	}
	public String getSex_name() {
		return sex_name;
	}
	public String getState_code() {
		return state_code;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLast_date(String last_date) {
		this.last_date = last_date;
	}
	public void setMyself(String myself) {
		this.myself = myself;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setQu_name(String qu_name) {
		this.qu_name = qu_name;
	}
	public void setSex_name(String sex_name) {
		this.sex_name = sex_name;
	}
	public void setState_code(String state_code) {
		this.state_code = state_code;
	}
	
}
