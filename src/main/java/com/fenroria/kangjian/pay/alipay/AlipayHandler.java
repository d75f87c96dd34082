/*
 * Handles the payment result on the main thread. A what of 1 is parsed and passed to the stored
 * listener. Any message then ends the payment by clearing the listener and trading, which lets the
 * next pay call through.
 */
package com.fenroria.kangjian.pay.alipay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class AlipayHandler extends Handler {
	
	final Alipay alipay;
	
	AlipayHandler(Alipay alipay, Looper mainLooper) {
		super(mainLooper);
		this.alipay = alipay;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			String resultInfo = String.valueOf(msg.obj);
			int state = Alipay.parsePayResult(resultInfo);
			
			if (Alipay.mListener != null) Alipay.mListener.accept(state);
			
			break;
		}
		default:
			break;
		}
		
		// 支付结束
		Alipay.mListener = null;
		Alipay.trading = false;
	}
}
