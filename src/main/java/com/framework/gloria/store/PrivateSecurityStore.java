/*
 * Store backed by an encrypted JSON file. The constructor reads, decrypts and parses the file, and
 * commit serializes, encrypts and rewrites it whole.
 */
package com.framework.gloria.store;

import com.framework.gloria.GloriaContent;
import com.framework.gloria.exception.BaseException;
import com.framework.gloria.util.FileUtil;

import org.json.JSONObject;

public class PrivateSecurityStore extends SecurityStore {

	private static final String FILEPATH = GloriaContent.DATA_PATH + "/private.dat";

	public PrivateSecurityStore() {

		try {
			byte[] content = FileUtil.getFileContent(FILEPATH);
			if (content == null) {
				jsonObject = new JSONObject();
				return;
			}
			byte[] resultbytes = decrypt(content);
			if (resultbytes != null) {
				jsonObject = new JSONObject(new String(resultbytes));
			}
		} catch (Exception e) {

		}
		// A missing file, a failed decryption or unparsable text all end with an empty store
		// rather than an exception.
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}

	}

	@Override
	public boolean commit() {
		// Only a BaseException from the file calls makes this return false.
		boolean result = false;
		try {
			byte[] resultbytes = encrypt(jsonObject.toString().getBytes());
			FileUtil.makeDir(FILEPATH);
			FileUtil.saveToFileByBytes(FILEPATH, resultbytes, true);
			result = true;
		} catch (BaseException e) {
			e.printStackTrace();
		}
		return result;
	}
}
