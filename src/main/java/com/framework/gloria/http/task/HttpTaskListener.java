package com.framework.gloria.http.task;

import com.framework.gloria.exception.GloriaError;

/**
 * 网络请求任务监听器
 */
public interface HttpTaskListener<T>
{
	/**
	 * 取消
	 */
	public void onCancel();
	/**
	 * 完成所有
	 */
	public void onComplate(int state,T result);
	/**
	 * 错误
	 */
	public void onError(GloriaError error);
	/**
	 * 下载时提供进度
	 */
	public void onProgressChanged(long progress,long max);
	/**
	 * 准备
	 */
	public void onReady();
	/**
	 * 成功
	 */
	public void onSuccess(T result);

}
