/*
 * Singleton that moves framework events and other messages onto the main looper.
 * riseFrameworkEvent packs the event and result code into a Message, and the main-thread handler
 * then hands it to each registered listener. Only InitResultListener instances react, and only to
 * EVENT_FRAMEINITED.
 */
package com.framework.gloria.message;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public enum MessageCenter {
	INSTANCE;

	public static final int EVENT_FRAMEINITED = 0x7d0;


	private static final int MSG_FRAMEWORKEVENT = 1000;

	private List<GloriaFrameworkListener> mListeners = new ArrayList<GloriaFrameworkListener>();

	private Handler mainMessageHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			// Any message sent through sendMessageToUI whose what equals 1000 is also treated as a
			// framework event.
			switch (msg.what) {
			case MSG_FRAMEWORKEVENT:
				INSTANCE.handleFramewokEvent(msg);
			}
		}
	};

	public static void addListener(GloriaFrameworkListener listener) {
		// Duplicates are ignored, so a listener is called at most once per event.
		if (!INSTANCE.mListeners.contains(listener)) {
			INSTANCE.mListeners.add(listener);
		}
	}

	private void dispatchFrameworkEvent(GloriaFrameworkListener listener,
			Message msg) {
		switch (msg.arg1) {
		case EVENT_FRAMEINITED:
			if (listener instanceof GloriaFrameworkListener.InitResultListener) {
				((GloriaFrameworkListener.InitResultListener) listener).onInited(msg.arg2);
			}
			break;
		}
	}

	final void handleFramewokEvent(Message msg) {
		// Iterating over a copy lets a listener add or remove listeners inside its callback
		// without a ConcurrentModificationException.
		Iterator<GloriaFrameworkListener> it = new ArrayList<GloriaFrameworkListener>(INSTANCE.mListeners).iterator();

		while (it.hasNext()) {
			GloriaFrameworkListener listener = it.next();
			dispatchFrameworkEvent(listener, msg);
		}
	}

	public static void removeListener(GloriaFrameworkListener listener) {
		INSTANCE.mListeners.remove(listener);
	}

	public static void riseFrameworkEvent(int event, int resultCode,
			Object result) {
		Message msg = Message.obtain();
		msg.what = MSG_FRAMEWORKEVENT;
		msg.arg1 = event;
		msg.arg2 = resultCode;
		msg.obj = result;
		INSTANCE.mainMessageHandler.sendMessage(msg);
	}

	public static void sendMessageToUI(Message message) {
		INSTANCE.mainMessageHandler.sendMessage(message);
	}

	public static void sendMessageToUI(Runnable r, long time) {
		// The delay is in milliseconds.
		INSTANCE.mainMessageHandler.postDelayed(r, time);
	}

}
