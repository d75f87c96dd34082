/*
 * Collects optional query values as strings and turns them into a parameter map through
 * getParameters. The setters only store values. The map is rebuilt on every getParameters call, so
 * setter calls made after one call show up in the next map.
 */
package com.fenroria.kangjian.bean.packages;

import com.framework.gloria.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class KnowledgeRequest {
	private String age;
	private String kid;
	private String packageId;
	private String qid;
	private String sexCode;
	private String sysCenterId;

	public String getAge() {
		return age;
	}

	public String getKid() {
		return kid;
	}

	public String getPackageId() {
		return packageId;
	}

	/**
	 * Adds an entry only for fields that StringUtil.isEmpty does not report as empty, using the
	 * field name as the key. For example, with only age "30" and kid "5" set, the map holds
	 * exactly those two keys. A new HashMap is made on each call, so callers may change it without
	 * touching this object, and the order of its keys is not fixed.
	 */
	public Map<String, Object> getParameters() {
		Map<String, Object> parameters = new HashMap<>();
		if (!StringUtil.isEmpty(sexCode)) {
			parameters.put("sexCode", sexCode);
		}
		if (!StringUtil.isEmpty(age)) {
			parameters.put("age", age);
		}
		if (!StringUtil.isEmpty(sysCenterId)) {
			parameters.put("sysCenterId", sysCenterId);
		}
		if (!StringUtil.isEmpty(packageId)) {
			parameters.put("packageId", packageId);
		}
		if (!StringUtil.isEmpty(kid)) {
			parameters.put("kid", kid);
		}
		if (!StringUtil.isEmpty(qid)) {
			parameters.put("qid", qid);
		}
		return parameters;
	}

	public String getQid() {
		return qid;
	}

	public String getSexCode() {
		return sexCode;
	}

	public String getSysCenterId() {
		return sysCenterId;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setKid(String kid) {
		this.kid = kid;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public void setQid(String qid) {
		this.qid = qid;
	}

	public void setSexCode(String sexCode) {
		this.sexCode = sexCode;
	}

	public void setSysCenterId(String sysCenterId) {
		this.sysCenterId = sysCenterId;
	}

}
