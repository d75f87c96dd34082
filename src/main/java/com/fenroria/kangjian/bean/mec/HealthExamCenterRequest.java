/*
 * Request bean for querying examination centers by city id, keyword, sort order and paging.
 * getRequestMap turns the fields that are set into a parameter map by reflection. Callers fill
 * fields through the setters first and build the map afterwards. Every declared field is a String,
 * which is what lets that method cast each value.
 */
package com.fenroria.kangjian.bean.mec;

import com.framework.gloria.util.StringUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 根据城市获取体检机构的请求消息类
 */
public class HealthExamCenterRequest {
	
	/**
	 * As a declared field it also reaches the map when non-empty, under the key _BIZCODE, spelled
	 * exactly as the field name.
	 */
	private String _BIZCODE;

	private String cityId;// 城市id
	private String keyword;// 搜索的关键词
	private String orderBy;// 排序方式
	/**
	 * Paging values are text; nothing checks that they are numeric or positive.
	 */
	private String paginationNo;// 当前页码
	private String paginationSize;// 页面大小

	public String getCityId() {
		return cityId;
	}
	public String getKeyword() {
		return keyword;
	}
	public String getOrderBy() {
		return orderBy;
	}
	public String getPaginationNo() {
		return paginationNo;
	}
	public String getPaginationSize() {
		return paginationSize;
	}
	// Collects every non-empty declared field into a map keyed by field name; null on failure.
	public Map<String, Object> getRequestMap() {
		Map<String, Object> params = null;
		try {
			params = new HashMap<String, Object>();
			// Returns only this class's own fields, none inherited, and the private ones can be
			// read without setAccessible because the reading code is in the declaring class.
			Field[] fields = this.getClass().getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				// Null is tested first. For example, with cityId "12" and every other field null,
				// the result holds a single entry, cityId mapped to "12". A non-String field with
				// a value would make the cast throw and end in the null return.
				if (fields[i].get(this) == null || StringUtil.isEmpty((String)fields[i].get(this))) {
					continue;
				}
				params.put(fields[i].getName(), fields[i].get(this));
			}
			return params;
		} catch (Exception e) {
			// Returning null instead of a partial map means callers must check for null before
			// sending parameters.
			e.printStackTrace();
			return null;
		}
	}
	public String get_BIZCODE() {
		return _BIZCODE;
	}
	
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}
	public void setPaginationNo(String paginationNo) {
		this.paginationNo = paginationNo;
	}
	public void setPaginationSize(String paginationSize) {
		this.paginationSize = paginationSize;
	}
	public void set_BIZCODE(String _bizcode) {
		_BIZCODE = _bizcode;
	}
}
