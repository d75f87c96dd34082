/*
 * Holds one person who can be chosen for a health examination, as a serializable bean of plain
 * strings plus a selection flag. Each getter returns its field and each setter overwrites it with
 * no check, so age, birthday and phone number stay as whatever text was given, and are null until
 * set.
 */
package com.fenroria.kangjian.bean.user;

import java.io.Serializable;

/**
 * 体检人
 */
public class HealthExamPeople implements Serializable{

	/**
	 * Fixed stream id; changing it makes instances serialized under the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 4754439959197238610L;
	private String id;// id
	private String name;// 姓名
	private String marryStateCode;// 婚姻标识
	private String sexId;// 性别id
	private String sexName;// 性别名称
	private String idCardNo;// 身份证号
	private String age;// 年龄
	private String mobilePhone; // 手机号
	private String birthday;
	private String relationshipName; //关系
	/**
	 * The capital first letter keeps the parameter of setBelongToId from shadowing this field,
	 * which is why that setter can assign it without this; tools that bind by field name see
	 * BelongToId, while bean tools see belongToId.
	 */
	private String BelongToId;
	/**
	 * Defaults to false, so a person counts as unselected until setChecked(true) is called.
	 */
	private boolean checked; // 是否选中该用户用于体检；
	public String getAge() {
		return age;
	}
	public String getBelongToId() {
		return BelongToId;
	}
	public String getBirthday() {
		return birthday;
	}
	public String getId() {
		return id;
	}
	public String getIdCardNo() {
		return idCardNo;
	}
	public String getMarryStateCode() {
		return marryStateCode;
	}
	public String getMobilePhone() {
		return mobilePhone;
	}
	public String getName() {
		return name;
	}
	public String getRelationshipName() {
		return relationshipName;
	}
	public String getSexId() {
		return sexId;
	}
	public String getSexName() {
		return sexName;
	}
	public boolean isChecked() {
		return checked;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public void setBelongToId(String belongToId) {
		BelongToId = belongToId;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}
	public void setMarryStateCode(String marryStateCode) {
		this.marryStateCode = marryStateCode;
	}
	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setRelationshipName(String relationshipName) {
		this.relationshipName = relationshipName;
	}
	public void setSexId(String sexId) {
		this.sexId = sexId;
	}
	public void setSexName(String sexName) {
		this.sexName = sexName;
	}
	
	
}
