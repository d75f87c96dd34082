/*
 * Runs one payment through the Alipay SDK's PayTask and sends the result string to Alipay's
 * main-looper handler as a what=1 message, the value held by SDK_PAY_FLAG.
 */
package com.fenroria.kangjian.pay.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.fenroria.kangjian.common.util.ToastUtil2;

final class AlipayRunnable implements Runnable {
	
	private final Context context;
	private final String payInfo;
	
	AlipayRunnable(Context context, String payInfo) {
		this.context = context;
		this.payInfo = payInfo;
	}
	
	/**
	 * run casts the stored context to Activity, so the context passed to Alipay.pay must be an
	 * Activity.
	 */
	@Override
	public final void run() {
		// 构造PayTask 对象
		final PayTask alipyTask = new PayTask((Activity) context);
		// 调用支付接口
		final String result = alipyTask.pay(payInfo);
		
		ToastUtil2.show("支付宝支付结果=" + result);
		
		final Message message = new Message();
		message.what = 1;
		message.obj = result;
		Alipay.INSTANCE.mHandler.sendMessage(message);
	}
}
