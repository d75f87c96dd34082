package com.fenroria.kangjian.common.manager;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;

/**
 * Takes a tapped XinGe notification and routes its custom content. A receiver's context starts
 * screens only in a new task.
 */
public final class PushClickReceiver extends XGPushBaseReceiver {

	@Override
	public void onNotifactionClickedResult(Context context, XGPushClickedResult result) {
		XinGeHelper.INSTANCE.notifactionClick(new ContextWrapper(context) {
			@Override
			public void startActivity(Intent intent) {
				super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		}, result.getCustomContent());
	}
}
