/*
 * Push-operation callback whose success and failure handlers do nothing; it only holds the
 * XinGeHelper passed in.
 */
package com.fenroria.kangjian.common.manager;

import com.tencent.android.tpush.XGIOperateCallback;

final class NoOpPushCallback implements XGIOperateCallback {
    
    final XinGeHelper helper;

    NoOpPushCallback(XinGeHelper helper) {
        this.helper = helper;
    }

	public final void onFail(Object token, int errCode, String msg) {
	}

	public final void onSuccess(Object token, int flag) {
	}
}
