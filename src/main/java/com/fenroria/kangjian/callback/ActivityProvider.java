/*
 * Supplies an Activity to code that holds only this interface.
 */
package com.fenroria.kangjian.callback;

import android.app.Activity;

public interface ActivityProvider {
	Activity getActivity();
}
