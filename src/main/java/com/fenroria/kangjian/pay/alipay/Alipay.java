/*
 * Runs one Alipay payment at a time and reports its outcome as an int state to a ValueCallback.
 * pay stores the listener, sets the shared trading flag and starts AlipayRunnable off the main
 * thread. That runnable sends the SDK result string to mHandler, which maps it through
 * parsePayResult, passes the state to the listener, then clears the listener and the flag. Until
 * that message is handled, any further pay call is dropped.
 */
package com.fenroria.kangjian.pay.alipay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.framework.gloria.util.ThreadUtil;
import com.fenroria.kangjian.callback.ValueCallback;

/**
 * 支付宝支付
 */
public enum Alipay {
	
	INSTANCE;
	
	/**
	 * 付款状态
	 */
	public static int state_tarding = 0; // 支付中
	public static int state_success = 1; // 支付成功
	public static int state_false = 2; // 支付失败
	public static int state_cancel = 3; // 支付取消
	
	/**
	 * 支付结果消息标识
	 */
	private static final int SDK_PAY_FLAG = 1;
	
	/**
	 * 支付状态
	 */
	public static int state = -1;
	
	/**
	 * 支付结果回调
	 */
	static ValueCallback mListener;
	
	/**
	 * 是否正在付款
	 */
	static boolean trading = false;
	
	/**
	 * Bound to the main looper, so handleMessage and the listener callback run on the main thread
	 * whichever thread sends the message.
	 */
	Handler mHandler = new AlipayHandler(this, Looper.getMainLooper());
	
	/**
	 * 在后台线程调用支付宝SDK支付，正在付款时忽略新的请求
	 */
	public static void pay(final Context context, final String payInfo, ValueCallback listener) {
		// A call made while trading is true returns at once, and its listener is never called.
		if (! trading) {
			mListener = listener;
			trading = true;
			ThreadUtil.run(new AlipayRunnable(context, payInfo));
		}
	}
	
	/**
	 * 解析支付结果
	 * 
	 * @param result
	 * @return 支付状态
	 */
	static int parsePayResult(String result) {
		AlipayResultParser resultParser = new AlipayResultParser(result);
		
		String pResult = resultParser.getResultStatus();
		// 判断resultStatus 为“9000”则代表支付成功
		if (TextUtils.equals(pResult, "9000")) {
			state = state_success;
		}
		else if (TextUtils.equals(pResult, "8000")) {
			state = state_tarding;
		}
		else if (TextUtils.equals(pResult, "6001")) {
			state = state_cancel;
		}
		else {
			// 其余状态视为支付失败
			state = state_false;
		}
		return state;
	}
}
