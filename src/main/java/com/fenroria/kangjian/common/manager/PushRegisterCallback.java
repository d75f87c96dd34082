package com.fenroria.kangjian.common.manager;

import com.tencent.android.tpush.XGIOperateCallback;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.util.ToastUtil2;

/**
 * Reports the XinGe registration result. Only success stores the token in the helper.
 */
final class PushRegisterCallback implements XGIOperateCallback {
	
	final XinGeHelper helper;
	private final ValueCallback callback;

	PushRegisterCallback(XinGeHelper helper, ValueCallback callback) {
	    this.helper = helper;
		this.callback = callback;
	}

	public final void onFail(Object paramObject, int paramInt, String paramString) {
		ToastUtil2.show("\u4fe1\u9e3d\u6ce8\u518c\u5931\u8d25\uff0ctoken:" + paramObject + ", errCode:" + paramInt + ",msg:" + paramString);
		// Failure also passes the token to the callback, so the value alone does not tell failure
		// from success.
		if (this.callback != null)
			this.callback.accept(paramObject);
	}

	public final void onSuccess(Object paramObject, int paramInt) {
		ToastUtil2.show("\u4fe1\u9e3d\u6ce8\u518c\u6210\u529f\uff0ctoken:" + paramObject);
		this.helper.deviceToken = paramObject;
		if (this.callback != null)
			this.callback.accept(paramObject);
	}
}
