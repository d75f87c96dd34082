/*
 * Defines the framework's error codes as six-character strings, a two-letter prefix for layer and
 * error type followed by a four-digit number; each value equals its constant's name.
 */
package com.framework.gloria.exception;

/**
 * 框架的常用错误码；
 * 错误码由字母和数字一共6位组成，字母代表错误所属的层与错误类型；数字代表特定的错误号；
 * 
 *
 */
public class ErrorCode {
	/** 调用成功 */
	public static final String UN0000 = "UN0000";
	/** 框架初始化错误 */
	public static final String GF0001 = "GF0001";
	public static final String GN0000 = "GN0000";
	/** 网络请求错误 */
	public static final String GN0001 = "GN0001";
	/** 数据解析错误 */
	public static final String GN0002 = "GN0002";
	/** 网络无响应 */
	public static final String GN0003 = "GN0003";
	/** 请求超时 */
	public static final String GN0004 = "GN0004";
	/** DB错误 */
	public static final String GD0001 = "GD0001";
	/** 数据库 数据不存在 */
	public static final String GD0002 = "GD0002";
	/** 数据库 试图写非法数据 */
	public static final String GD0003 = "GD0003";
}
