/*
 * initialization installs a process-wide handler for uncaught exceptions. The handler logs the
 * message, shows a toast using Gloria's Context, waits two seconds and kills the process.
 */
package com.framework.gloria.exception;

import android.os.Looper;
import android.widget.Toast;

import com.framework.gloria.Gloria;
import com.framework.gloria.util.BaseLogUtil;

/**
 * 异常捕获类，在框架中，推荐程序将所有异常统一交由异常捕获类统一处理，
 * 每出现一个未捕获的异常就提示用户并退出程序；
 * 
 *
 */
public enum ExceptionCatcher {
	INSTANCE;

	Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {
		@Override
		public void uncaughtException(Thread thread, Throwable ex) {
			System.out.println(ex.getMessage());
			BaseLogUtil.debug(ex.getMessage());
			crashMsg = "很抱歉，程序出现异常，即将退出！";
			// The toast runs on a fresh thread that prepares its own Looper, and the 2000 ms sleep
			// gives it time to appear before the process ends.
			new Thread() {
				@Override
				public void run() {
					Looper.prepare();
					Toast.makeText(Gloria.getContext(), crashMsg, Toast.LENGTH_SHORT).show();
					Looper.loop();
				}
			}.start();
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	};
	String crashMsg;

	public static void initialization() {
		Thread.setDefaultUncaughtExceptionHandler(INSTANCE.handler);
	}
}
