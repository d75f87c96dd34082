/*
 * Decides for each XG push notification whether it matches a test.
 */
package com.fenroria.kangjian.callback;

import com.tencent.android.tpush.XGNotifaction;

public interface NotificationFilter {
	boolean test(XGNotifaction n);
}
