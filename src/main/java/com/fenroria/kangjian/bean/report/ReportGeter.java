/*
 * Holds one selectable person entry as strings: name, age, sex, an id card number and an
 * examination type code and name, plus a selected flag. It is not Serializable, and every accessor
 * only stores or returns its own field.
 */
package com.fenroria.kangjian.bean.report;

public class ReportGeter {
	private String age;
	private String examinationById;
	/**
	 * The type code and type name are separate; setting one leaves the other unchanged.
	 */
	private String examinationTypeByCode;
	private String examinationTypeByName;
	private String idCardNo;
	private String name;
	/**
	 * A primitive boolean that starts false; only setSelected changes it, and no other field
	 * depends on it.
	 */
	private boolean selected;
	private String sexName;

	public String getAge() {
		return age;
	}

	public String getExaminationById() {
		return examinationById;
	}

	public String getExaminationTypeByCode() {
		return examinationTypeByCode;
	}

	public String getExaminationTypeByName() {
		return examinationTypeByName;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public String getName() {
		return name;
	}

	public String getSexName() {
		return sexName;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setExaminationById(String examinationById) {
		this.examinationById = examinationById;
	}

	public void setExaminationTypeByCode(String examinationTypeByCode) {
		this.examinationTypeByCode = examinationTypeByCode;
	}

	public void setExaminationTypeByName(String examinationTypeByName) {
		this.examinationTypeByName = examinationTypeByName;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setSexName(String sexName) {
		this.sexName = sexName;
	}

}
