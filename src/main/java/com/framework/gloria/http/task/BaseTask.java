package com.framework.gloria.http.task;

import com.framework.gloria.exception.GloriaError;

/**
 * 任务(基)类
 */
public abstract class BaseTask<T>
{
	/**
	 * 回调函数
	 */
	private HttpTaskListener<T> mTaskListener;

	/**
	 * 请求结果
	 */
	private T mResult;
	/**
	 * 错误信息
	 */
	private GloriaError mError;
	/**
	 * 任务状态（-4 就绪，-3 执行中，-10 已失效）
	 */
	private int mState = -4;

	/**
	 * 完成任务（带结果类型参数）
	 * @param state
	 *            ：结果类型（0 正常、1 错误、-2 取消、-4 就绪）
	 */
	private void complateTask(final int state)
	{
		// After the state becomes -10, no callback fires until prepare resets it, so each outcome
		// is notified at most once per run.
		if ((mTaskListener != null) && (mState != -10)) {
			// 准备好的通知
			if (state == -4) {
				mTaskListener.onReady();
				// The ready notice does not invalidate the task.
				return;
			}
			// Any state besides 0, -2 and -4 is reported as an error; onComplate always receives
			// -10, not the outcome.
			if (state == 0) // 正常结束
				mTaskListener.onSuccess(mResult);
			else {
				// 取消
				if (state == -2)
					mTaskListener.onCancel();
				else
					// 错误
					mTaskListener.onError(mError);
			}
			// 置失效
			mState = -10;
			// 完成所有
			mTaskListener.onComplate(mState, mResult);
		}
	}

	/**
	 * 设置任务回调（再次调用会替换之前的回调）
	 * @param listener
	 */
	public void addTaskListener(HttpTaskListener<T> listener)
	{
		mTaskListener = listener;
	}

	/**
	 * 取消任务
	 */
	protected void cancel()
	{
		complateTask(-2);
	}

	/**
	 * 结束任务
	 */
	protected void complate()
	{

	}

	/**
	 * 出错
	 */
	public void error(GloriaError error)
	{
		mError = error;
		complateTask(1);
	}

	/**
	 * 取得状态
	 */
	public int getState()
	{
		return mState;
	}

	/**
	 * 准备任务
	 */
	protected void prepare()
	{
		mState = -4;
		complateTask(-4);
	}

	/**
	 * 执行任务
	 */
	protected void start()
	{
		prepare();
		// Set after prepare so onReady runs while the state is still -4.
		mState = -3;
	}

	/**
	 * 成功
	 */
	public void success(T result)
	{
		mResult = result;
		complateTask(0);
	}

}
