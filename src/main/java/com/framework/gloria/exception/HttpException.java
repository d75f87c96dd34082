/*
 * Marks HTTP-layer failures; it only forwards both constructors to BaseException.
 */
package com.framework.gloria.exception;

public class HttpException extends BaseException {

	private static final long serialVersionUID = 1L;

	public HttpException(Exception t, String errorStr) {
		super(t, errorStr);
	}

	public HttpException(String errorStr) {
		super(errorStr);
	}

}
