/*
 * Holds the logged-in user's profile as strings: id and code, call name, age, ID card number,
 * marriage state code, mobile phone, portrait address, and sex id, code and name. The id, code and
 * portrait fields have no setters, so they come only from parsing, while the editable profile
 * fields can be changed through setters. The decoded portrait Bitmap is kept in memory alongside
 * these fields.
 */
package com.fenroria.kangjian.bean.user;

import android.graphics.Bitmap;
import java.io.Serializable;

/**
 * 登录用户信息. Parsed from "user" and passed as the extra "userInfo". bmPortrait is set at
 * runtime and is never serialized.
 */
public class UserInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String code;
	private String callName;
	private String age;
	private String idCardNo;
	private String marryStateCode;
	private String mobilePhone;
	private String portrait;
	private String sexCode;
	private String sexId;
	private String sexName;
	/**
	 * Bitmap is not Serializable, and transient keeps Java serialization from writing it. A copy
	 * rebuilt from the "userInfo" extra therefore returns null from getBmPortrait until
	 * setBmPortrait runs again.
	 */
	private transient Bitmap bmPortrait;

	public String getId() {
		return id;
	}

	public String getCode() {
		return code;
	}

	public String getCallName() {
		return callName;
	}

	public String getAge() {
		return age;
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

	public String getPortrait() {
		return portrait;
	}

	public String getSexCode() {
		return sexCode;
	}

	public String getSexId() {
		return sexId;
	}

	public String getSexName() {
		return sexName;
	}

	public Bitmap getBmPortrait() {
		return bmPortrait;
	}

	public void setCallName(String callName) {
		this.callName = callName;
	}

	public void setAge(String age) {
		this.age = age;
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

	public void setSexCode(String sexCode) {
		this.sexCode = sexCode;
	}

	public void setSexId(String sexId) {
		this.sexId = sexId;
	}

	public void setSexName(String sexName) {
		this.sexName = sexName;
	}

	public void setBmPortrait(Bitmap bmPortrait) {
		this.bmPortrait = bmPortrait;
	}
}
