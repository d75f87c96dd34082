/*
 * Singleton facade over one PrivateSecurityStore, loaded once when the enum initializes; putString
 * changes only memory until commit writes the file.
 */
package com.framework.gloria.store;

public enum StoreManager {
	INSTANCE;

	private PrivateSecurityStore store = new PrivateSecurityStore();

	public final void commit() {
		store.commit();
	}

	public final String getString(String key) {
		return store.getString(key);
	}

	public final void putString(String key, String value) {
		store.put(key, value);
	}

}
