package com.fenroria.kangjian.common.manager;

import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushNotifactionCallback;
import com.fenroria.kangjian.common.util.ToastUtil2;

final class PushNotificationHandler implements XGPushNotifactionCallback {
    
    final XinGeHelper helper;

    PushNotificationHandler(XinGeHelper helper) {
        this.helper = helper;
    }

	public final void handleNotify(XGNotifaction notification) {
		ToastUtil2.show("\u5904\u7406\u4fe1\u9e3d\u901a\u77e5\uff1a" + notification);
		// If the helper's listener returns true, the notification counts as handled and doNotify
		// is skipped. Otherwise the message is saved and shown.
		if (helper.mListener != null && helper.mListener.test(notification))
			return;
		helper.saveMessage(notification.getCustomContent());
		notification.doNotify();
	}
}
