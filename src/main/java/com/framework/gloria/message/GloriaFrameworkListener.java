/*
 * Marker type for framework callbacks; InitResultListener receives the initialization result code.
 */
package com.framework.gloria.message;

public interface GloriaFrameworkListener {

	public interface InitResultListener extends GloriaFrameworkListener {

		public void onInited(int resultCode);
	}

}
