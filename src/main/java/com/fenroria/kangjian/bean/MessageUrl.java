/*
 * Splits a message link of the form type|url into its type, the url, the url's path and a map of
 * its query parameters. The String constructor and parseUrl fill the fields; the setters only
 * overwrite them.
 */
package com.fenroria.kangjian.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MessageUrl implements Serializable {

	private static final long serialVersionUID = 1L;

	// 类型
	private String type;
	// 链接String
	private String url;

	// 链接：path
	private String path;
	// 链接：Map
	private Map<String, Object> paraMap;

	public MessageUrl() {
	}

	/**
	 * For "web|detail?id=5&x" this gives type "web", url "detail?id=5&x", path "detail" and
	 * paraMap {id=5, x=""}; without a "|" every field stays null, and segments after the second
	 * are ignored.
	 */
	public MessageUrl(String urlStr) {
		if (urlStr != null && urlStr.indexOf("|") != -1) {
			String[] strs = urlStr.split("\\|");
			this.type = strs[0];
			if (strs.length >= 2) {
				this.url = strs[1];
				parseUrl(url);
			}
		}
	}

	public Map<String, Object> getParaMap() {
		return paraMap;
	}

	public String getPath() {
		return path;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public void parseUrl(String url) {
		if (url == null || url.length() == 0) {
			return;
		}
		int pos = url.indexOf("?");
		// paraMap is built only when text follows "?", so a plain path leaves it null on a fresh
		// object.
		if (pos == -1) {
			path = url.substring(0);
		} else {
			path = url.substring(0, pos);
			String para = url.substring(pos + 1);
			if (para == null || para.length() == 0) {
				return;
			}

			paraMap = new HashMap<String, Object>();
			String[] paraArray = para.split("&");
			if (paraArray != null) {
				for (String p : paraArray) {
					String[] pArray = p.split("=");
					// A key seen twice keeps its last value, text after a second "=" is dropped,
					// and nothing is URL-decoded.
					paraMap.put(pArray[0], pArray.length > 1 ? pArray[1] : "");
				}
			}
		}
	}

	public void setParaMap(Map<String, Object> paraMap) {
		this.paraMap = paraMap;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
