/*
 * Serializable tree node for a signed province or city, holding an id, a code, a name and a nested
 * children list. No setters exist, so getChildren returns null unless parsing filled it.
 */
package com.fenroria.kangjian.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 已签约的省份或城市. A province holds its cities in children.
 */
public class SupportCity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String code;
	private String name;
	private List<SupportCity> children;

	public String getId() {
		return id;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public List<SupportCity> getChildren() {
		return children;
	}
}
