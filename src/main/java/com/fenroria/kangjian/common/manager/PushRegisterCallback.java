/*
 * Reports the result of push registration with a toast. Success also records the device token on
 * the helper, and both outcomes pass the token to the optional callback.
 */
package com.fenroria.kangjian.common.manager;

import com.tencent.android.tpush.XGIOperateCallback;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.util.ToastUtil2;

final class PushRegisterCallback implements XGIOperateCallback {
	
	final XinGeHelper helper;
	private final ValueCallback callback;

	PushRegisterCallback(XinGeHelper helper, ValueCallback callback) {
	    this.helper = helper;
		this.callback = callback;
	}

	public final void onFail(Object token, int errCode, String msg) {
		ToastUtil2.show("\u4fe1\u9e3d\u6ce8\u518c\u5931\u8d25\uff0ctoken:" + token + ", errCode:" + errCode + ",msg:" + msg);
		// Failure passes the token too, so the callback alone cannot tell failure from success;
		// only onSuccess writes deviceToken.
		if (this.callback != null)
			this.callback.accept(token);
	}

	public final void onSuccess(Object token, int flag) {
		ToastUtil2.show("\u4fe1\u9e3d\u6ce8\u518c\u6210\u529f\uff0ctoken:" + token);
		this.helper.deviceToken = token;
		if (this.callback != null)
			this.callback.accept(token);
	}
}
