/*
 * Process-wide logger whose level field is a bit mask. Each static method tests its own bit and,
 * if it is set, passes the text to BaseLogUtil.debug under a lock. Stack traces are turned into
 * strings first, so error and trace output take the same path as plain messages.
 */
package com.framework.gloria.log;

import com.framework.gloria.util.BaseLogUtil;
import com.framework.gloria.util.StreamUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public enum BaseLogger {
	INSTANCE;

	public final static int ALL = 0xff;

	public final static int ERROR = 0x8;

	public final static int INFO = 0x2;

	public final static int DEBUG = 0x4;

	public final static int OFF = 0x0;

	/**
	 * Starts at DEBUG only. Because 0x4 & 0x8 = 0, calls to e() print nothing until setLevel adds
	 * the ERROR bit, for example setLevel(ALL).
	 */
	private int level = DEBUG;

	public static void d(String message) {
		if ((INSTANCE.level & DEBUG) > 0) {
			INSTANCE.log(DEBUG, message);
		}
	}

	public static void e(String message) {
		if ((INSTANCE.level & ERROR) > 0) {
			INSTANCE.log(ERROR, message);
		}
	}

	/**
	 * 异常携带堆栈信息打印
	 *
	 * @param message
	 *            message
	 * @param t
	 *            t
	 */
	public static void e(String message, Exception t) {
		if ((INSTANCE.level & ERROR) <= 0) {
			return;
		}
		String logMsg = message;
		if (t != null) {
			logMsg += "\n" + getPrintStackTraceString(t);
		}
		INSTANCE.log(ERROR, logMsg);
	}

	private static String getPrintStackTraceString(Throwable e) {
		ByteArrayOutputStream s = new ByteArrayOutputStream();
		e.printStackTrace(new PrintStream(s));
		StreamUtil.close(s);
		return new String(s.toByteArray());
	}

	public static void i(String message) {
		if ((INSTANCE.level & INFO) > 0) {
			INSTANCE.log(INFO, message);
		}
	}

	private synchronized void log(int level, String message) {
		BaseLogUtil.debug(message);
	}

	public static void t(Throwable t) {
		// Passes when either the ERROR bit or the DEBUG bit is set.
		if ((INSTANCE.level & (ERROR | DEBUG)) > 0) {
			INSTANCE.log(ERROR, getPrintStackTraceString(t));
		}
	}

	public final void setLevel(int level) {
		this.level = level;
	}


}
