package com.framework.gloria.http;

/**
 * Callbacks for one HTTP task; T is the type passed to onSuccess.
 */
public interface CopyOfHttpTaskListener<T> {
	/**
	 * 当任务运行时
	 * @param progress
	 */
	public void onProgress(int progress);
	
	/**
	 * 当任务准备启动时进行一些提示信息
	 */
	public void onPrepare();
	
	/**
	 * 当任务取消时
	 */
	public void onCancel();
	
	/**
	 * 当任务执行成功时
	 */
	public void onSuccess(T clazz);
	
	/**
	 * 当任务执行失败时
	 * @param object
	 */
	public void onError(Object object);
	
	/**
	 * 当任务完成时
	 */
	public void onComplate(int progress,Object object);
}
