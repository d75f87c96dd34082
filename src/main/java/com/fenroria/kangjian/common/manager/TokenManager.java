/*
 * Single-value enum whose only member is INSTANCE; it declares no state or methods.
 */
package com.fenroria.kangjian.common.manager;

public enum TokenManager {
	INSTANCE
}
