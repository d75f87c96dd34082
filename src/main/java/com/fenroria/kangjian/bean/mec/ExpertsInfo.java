/*
 * Serializable bean for an expert record, with all seventeen fields kept as Strings behind plain
 * getters and setters that neither copy nor validate. Sex, title and domain each come as a code,
 * id and name triple. The setters do not keep a triple in step, so a caller that changes one part
 * must set the other two as well.
 */
package com.fenroria.kangjian.bean.mec;

import java.io.Serializable;

public class ExpertsInfo implements Serializable{
	
	/**
	 * Kept at 1; changing it makes previously serialized instances fail to deserialize with an
	 * incompatible-class error.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Age is text, not a number, so callers must parse it before comparing or doing arithmetic,
	 * and must handle null when it is unset.
	 */
	private String age;
	/**
	 * Each domain field is a single String; nothing here splits, counts or cross-checks the codes,
	 * ids and names against each other.
	 */
	private String domainCodes;
	private String domainIds;
	private String domainNames;
	private String id;
	private String introduction;
	private String name;
	private String phoneNo;
	/**
	 * pictureId and pictureUrl are set independently; no code here derives the URL from the id, so
	 * both must be filled when the picture changes.
	 */
	private String pictureId;
	private String pictureUrl;
	private String sexCode;
	private String sexId;
	private String sexName;
	/**
	 * simpleIntro and introduction are separate fields, and neither is filled from the other.
	 */
	private String simpleIntro;
	private String titleCode;
	private String titleId;
	private String titleName;
	
	public String getAge() {
		return age;
	}
	public String getDomainCodes() {
		return domainCodes;
	}
	public String getDomainIds() {
		return domainIds;
	}
	public String getDomainNames() {
		return domainNames;
	}
	public String getId() {
		return id;
	}
	public String getIntroduction() {
		return introduction;
	}
	public String getName() {
		return name;
	}
	public String getPhoneNo() {
		return phoneNo;
	}
	public String getPictureId() {
		return pictureId;
	}
	public String getPictureUrl() {
		return pictureUrl;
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
	public String getSimpleIntro() {
		return simpleIntro;
	}
	public String getTitleCode() {
		return titleCode;
	}
	public String getTitleId() {
		return titleId;
	}
	public String getTitleName() {
		return titleName;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public void setDomainCodes(String domainCodes) {
		this.domainCodes = domainCodes;
	}
	public void setDomainIds(String domainIds) {
		this.domainIds = domainIds;
	}
	public void setDomainNames(String domainNames) {
		this.domainNames = domainNames;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}
	public void setPictureId(String pictureId) {
		this.pictureId = pictureId;
	}
	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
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
	public void setSimpleIntro(String simpleIntro) {
		this.simpleIntro = simpleIntro;
	}
	public void setTitleCode(String titleCode) {
		this.titleCode = titleCode;
	}
	public void setTitleId(String titleId) {
		this.titleId = titleId;
	}
	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}
	
}
