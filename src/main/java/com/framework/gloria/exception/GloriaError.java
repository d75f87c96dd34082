/*
 * Plain holder for an error code, message and level. The level stays LEVEL_BUSINESS unless it is
 * passed to the constructor or set with setLevel, and makeError replaces the code and message but
 * keeps the level.
 */
package com.framework.gloria.exception;

/**
 * 错误对象类；
 *
 */
public class GloriaError {
	/** 业务级错误 */
	public static final int LEVEL_BUSINESS = 0;
	/** 框架级错误 */
	public static final int LEVEL_FRAMEWORK = 1;

	// 错误码
	private String errCode;
	// 错误信息
	private String errMsg;
	//错误等级
	private int level = LEVEL_BUSINESS;

	public GloriaError() {
	}

	public GloriaError(String errCode, String errMsg) {
		this.errCode = errCode;
		this.errMsg = errMsg;
	}

	public GloriaError(String errCode, String errMsg, int level) {
		this.errCode = errCode;
		this.errMsg = errMsg;
		this.level = level;
	}

	public String getErrCode() {
		return errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public int getLevel() {
		return level;
	}

	/**
	 * 生成错误；阅览错误码类，找到当前错误适合的错误码；
	 * @param errorCode
	 * @param errorMessage
	 */
	public void makeError(String errorCode, String errorMessage) {
		errCode = errorCode;
		errMsg = errorMessage;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	@Override
	public String toString() {
		// Produces, for example, errCode=GN0001;errMsg=timeout;level=1; an unset code or message
		// prints as null.
		StringBuffer buf = new StringBuffer();
		buf.append("errCode=").append(errCode).append(";");
		buf.append("errMsg=").append(errMsg).append(";");
		buf.append("level=").append(level);
		return buf.toString();
	}
}
