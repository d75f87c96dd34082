/*
 * Filters incoming pushes for ConsultFragment. It reads the custom content as a UserMessage. When
 * msgType is "1", it tells the fragment to load the latest records and returns true; any other
 * push returns false.
 */
package com.fenroria.kangjian.fragment.report;

import com.tencent.android.tpush.XGNotifaction;
import com.fenroria.kangjian.callback.NotificationFilter;
import com.fenroria.kangjian.common.manager.XinGeHelper;
import com.fenroria.kangjian.db.model.UserMessage;

/**
 * 咨询回复的推送（msgType 为 "1"）到达时加载最新记录，并消费该推送。
 */
final class ConsultPushListener implements NotificationFilter {
	final ConsultFragment fragment;

	ConsultPushListener(ConsultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean test(XGNotifaction n) {
		// A null message, meaning no usable custom content, leaves the push unconsumed.
		UserMessage message = XinGeHelper.INSTANCE.getCustomContentParam(n);
		if (message != null && "1".equals(message.getMsgType())) {
			fragment.loadLatest();
			return true;
		}
		return false;
	}
}
