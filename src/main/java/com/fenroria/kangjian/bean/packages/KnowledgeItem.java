/*
 * Models one node in a tree of knowledge entries. Each node carries its text fields, a type code,
 * id and name, picture references and a list of child nodes of the same class. Parent links are
 * stored as plain id and name strings rather than object references, so the tree can only be
 * walked downward through children. Every member is a plain field accessor with no validation.
 */
package com.fenroria.kangjian.bean.packages;

import java.io.Serializable;
import java.util.List;

public class KnowledgeItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String cause;
	/**
	 * Holds the same type, which allows any depth. The list is kept and returned as the reference
	 * passed in, so changes made through getChildren show up in this node. It is null when never
	 * set, so code walking the tree must check for that.
	 */
	private List<KnowledgeItem> children;
	private String id;
	private String knowledgeTypeCode;
	private String knowledgeTypeId;
	private String knowledgeTypeName;
	private String name;
	/**
	 * Only a string id; it is not checked against any node's children.
	 */
	private String parentId;
	private String parentName;
	private String pictureId;
	private String pictureUrl;
	private String suggestion;
	private String survey;

	public String getCause() {
		return cause;
	}

	public List<KnowledgeItem> getChildren() {
		return children;
	}

	public String getId() {
		return id;
	}

	public String getKnowledgeTypeCode() {
		return knowledgeTypeCode;
	}

	public String getKnowledgeTypeId() {
		return knowledgeTypeId;
	}

	public String getKnowledgeTypeName() {
		return knowledgeTypeName;
	}

	public String getName() {
		return name;
	}

	public String getParentId() {
		return parentId;
	}

	public String getParentName() {
		return parentName;
	}

	public String getPictureId() {
		return pictureId;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public String getSuggestion() {
		return suggestion;
	}

	public String getSurvey() {
		return survey;
	}

	public void setCause(String cause) {
		this.cause = cause;
	}

	public void setChildren(List<KnowledgeItem> children) {
		this.children = children;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setKnowledgeTypeCode(String knowledgeTypeCode) {
		this.knowledgeTypeCode = knowledgeTypeCode;
	}

	public void setKnowledgeTypeId(String knowledgeTypeId) {
		this.knowledgeTypeId = knowledgeTypeId;
	}

	public void setKnowledgeTypeName(String knowledgeTypeName) {
		this.knowledgeTypeName = knowledgeTypeName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public void setPictureId(String pictureId) {
		this.pictureId = pictureId;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public void setSuggestion(String suggestion) {
		this.suggestion = suggestion;
	}

	public void setSurvey(String survey) {
		this.survey = survey;
	}

}
