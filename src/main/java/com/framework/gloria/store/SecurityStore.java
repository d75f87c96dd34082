/*
 * Adds 3DES-CBC encryption for subclasses, using the key and IV fields with G3Des.
 */
package com.framework.gloria.store;

import com.framework.gloria.security.G3Des;

public abstract class SecurityStore extends JsonStore {

	private String key = "PLACEHOLDER_KEY_24_BYTES";
	private String iv = "IV_8BYTE";


	private String getKey() {
		 if(key == null){
			 key = "";
		 }
		return key;
	}

	protected byte[] decrypt(byte[] data) {

		byte[] dataKey = getKey().getBytes();
		if (dataKey == null) {
			return null;
		}
		// Both directions use the same key and IV, so data written by encrypt reads back with
		// decrypt; a null from G3Des signals failure.
		return G3Des.decrypt_cbc(data, dataKey, iv.getBytes());
	}

	protected byte[] encrypt(byte[] data) {
		byte[] dataKey = getKey().getBytes();
		if (dataKey == null) {
			return null;
		}
		return G3Des.encrypt_cbc(data, dataKey, iv.getBytes());
	}
}
