/*
 * Relays a changed object to a single globally registered ChangeListener; changes reported while
 * none is set are dropped.
 */
package com.fenroria.kangjian.common.manager;

import com.fenroria.kangjian.listener.ChangeListener;

public class HealthExamCenterManager {
	
	private static  ChangeListener mListener;

	public static void onObjectChanged(Object obj) {
		if (mListener!=null) {
			mListener.onChanged(obj);
		}
	}
	
	/**
	 * Replaces any previous listener; passing null unregisters it.
	 */
	public static void setmListener(ChangeListener mListener) {
		HealthExamCenterManager.mListener = mListener;
	}
}
