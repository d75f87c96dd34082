/*
 * Log record that keeps its level and message as given and reads the source class, file and line
 * from the third frame of a supplied Throwable's stack.
 */
package com.framework.gloria.log;

public class LoggingEvent {
	
	private StackTraceElement traceElement;

	private int level;

	private Object message;

	public LoggingEvent(int level, Object message, Throwable t) {
		super();
		this.message = message;
		this.level = level;
		StackTraceElement[] traceArray = t.getStackTrace();
		// The Throwable must be created two calls below the code being logged; a stack with fewer
		// than three frames throws here.
		traceElement = traceArray[2];
	}

	public String getClassName() {
		return traceElement.getClassName();
	}

	/**
	 * Time and thread are read on each call, not when the event is built.
	 */
	public long getDatatime() {
		return System.currentTimeMillis();
	}

	public String getFileName() {

		return traceElement.getFileName();
	}

	public int getLevel() {
		return level;
	}

	public long getLineNumber() {
		return traceElement.getLineNumber();
	}

	public String getMessage() {
		return message.toString();
	}

	public String getPriority() {
		String ret = "";
		switch (level) {
		case BaseLogger.DEBUG:
			ret = "DEBUG";
			break;
		case BaseLogger.ERROR:
			ret = "ERROR";
			break;
		case BaseLogger.INFO:
			ret = "INFO";
			break;
		default:
			ret = "{level:" + level + "}";
			break;
		}
		return ret;
	}

	public long getThreadId() {
		return Thread.currentThread().getId();
	}

}
