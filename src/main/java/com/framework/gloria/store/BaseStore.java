/*
 * String-keyed store: put and commit report success as a boolean.
 */
package com.framework.gloria.store;

public interface BaseStore {

	public boolean commit();
	
	public String getString(String key);
	
	public boolean put(String key,Object value);

}
