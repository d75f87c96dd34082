package com.framework.gloria.http;

import com.framework.gloria.exception.GloriaError;

/**
 * @brief 任务监听器
 */
public interface HttpTaskListener<T> {
	
	/**
	 * 准备请求
	 */
	public void onReady();
	
	/**
	 * 请求成功
	 */
	public void onSuccess(T result);
	
	/**
	 * 成功取消请求
	 */
	public void onCancel();
	
	/**
	 * 请求错误
	 * @param e 错误异常
	 */
	public void onError(GloriaError e);
	
	
	/**
	 * 请求结束后回调，state 为 -10
	 */
	public void complate(int state,T result);
	
	
	
	/**
	 * Sizes are int here, while FileDownloadListener reports long values.
	 */
	public void onProgressChanged(int downloadSize, int fileSize);

	
}
