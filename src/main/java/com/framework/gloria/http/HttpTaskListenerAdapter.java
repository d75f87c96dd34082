/*
 * Gives every HttpTaskListener method an empty body, so a subclass overrides only the callbacks it
 * needs.
 */
package com.framework.gloria.http;

import com.framework.gloria.exception.GloriaError;

public abstract class HttpTaskListenerAdapter<T> implements HttpTaskListener<T>{

	public void onReady() {
		
	}

	
	public void onSuccess(T result) {
		
	}

	
	public void onCancel() {
		
	}

	
	public void onError(GloriaError e) {
		
	}

	@Override
	public void complate(int state, T result) {
		
	}

	@Override
	public void onProgressChanged(int downloadSize, int fileSize) {
		
	}

}
