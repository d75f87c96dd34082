/*
 * Untyped single-method callback that accepts an arbitrary Object value and reacts to it.
 */
package com.fenroria.kangjian.callback;

public interface ValueCallback {
	/**
	 * 接受值做出响应。
	 */
	void accept(Object value);
}
