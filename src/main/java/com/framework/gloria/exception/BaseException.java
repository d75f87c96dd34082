/*
 * Exception that carries a chain of messages and a root cause. Each wrapping constructor starts a
 * new list with its own message and then appends the wrapped exception's messages, so the list
 * runs newest to oldest. getMessage therefore returns the outermost message, and printStackTrace
 * prints the stored cause when there is one.
 */
package com.framework.gloria.exception;

import java.util.Collection;
import java.util.Vector;

/**
 * 基础异常；为了实现多级异常抛出，提供了异常信息收集机制；
 * 
 *
 */

public class BaseException extends Exception {
	private static final long serialVersionUID = 1L;

	private Exception mException;
	private Vector<String> errorList = new Vector<String>();

	/**
	 * 传入BaseException与当前异常信息，来构造一个新的BaseException；
	 * @param exception 上一个异常信息
	 * @param errorStr 当前异常信息
	 */
	public BaseException(BaseException exception, String errorStr) {
		this(errorStr);
		errorList.addAll(exception.getErrorList());
		if (this.mException == null) {
			// Size 2 means the wrapped exception held one message, for example because it was
			// built from a string alone, so it becomes the cause; longer chains reuse its stored
			// cause.
			if (errorList.size() == 2) {
				this.mException = exception;
			} else {
				this.mException = exception.mException;
			}
		}
	}

	/**
	 * 传入异常与当前异常信息，来构造一个新的BaseException；
	 * @param t 异常信息
	 * @param errorStr 当前异常信息
	 */
	public BaseException(Exception t, String errorStr) {
		this(errorStr);
		mException = t;
	}

	/**
	 * 传入当前异常信息，来构造一个BaseException；
	 * @param errorStr	当前异常信息
	 */
	public BaseException(String errorStr) {
		errorList = new Vector<String>();
		errorList.add(errorStr);
	}

	/**
	 * 获取所有异常信息；
	 * 
	 * @return Collection
	 */
	public Collection<String> getErrorList() {
		return errorList;
	}

	/**
	 * 获取error信息，返回最先记录的异常信息；
	 */
	@Override
	public String getMessage() {
		return errorList.firstElement();
	}

	/**
	 * 如果发生异常的代码之前有引发过异常，则打印异常堆栈，反之打印异常自身的堆栈；
	 */
	@Override
	public void printStackTrace() {
		if (mException != null) {
			mException.printStackTrace();
		} else {
			super.printStackTrace();
		}
	}
}
