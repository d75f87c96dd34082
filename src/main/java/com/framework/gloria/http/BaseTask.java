/*
 * Tracks a task's lifecycle in an int state and reports each change to one optional listener.
 * Subclasses call start, success, error or cancel, and each of these goes through complateTask to
 * choose the callback.
 */
package com.framework.gloria.http;

import com.framework.gloria.exception.GloriaError;

public abstract class BaseTask<T> {

	// -4 准备, -3 开始, 0 成功, -2 取消, 1 错误, -10 结束
	private int state;
	
	private HttpTaskListener<T> mTaskListener;
	
	private T mResult;
	
	private GloriaError mError;
	
	
	public void addTaskListener(HttpTaskListener<T> mTaskListener) {
		this.mTaskListener = mTaskListener;
	}
	
	
	private void complateTask(){
		if (mTaskListener != null) {
			// A ready state fires only onReady. Every other state fires one outcome callback, with
			// any state besides 0 and -2 treated as an error, then becomes -10 before complate is
			// called.
			if (state==-4) {
				mTaskListener.onReady();
			}else {
				if (state==0) {
					mTaskListener.onSuccess(mResult);
				}else if (state==-2) {
					mTaskListener.onCancel();
				}else {
					mTaskListener.onError(mError);
				}
				state = -10;
				mTaskListener.complate(state,mResult);
			}
		}
	}
	
	
	protected void cancel(){
		state = -2;
		complateTask();
	}
	
	
	protected void complate(){
		
	}
	
	
	protected void error(GloriaError error){
		this.mError = error;
		state = 1;
		complateTask();
	}
	
	
	public int getState() {
		return state;
	}
	
	
	protected void prepare(){
		state = -4;
		complateTask();
	}
	
	
	protected void start(){
		prepare();
		// Set after prepare, so listeners see -4 during onReady and the task then stays at -3
		// until an outcome arrives.
		state = -3;
	}
	
	
	protected void success(T result){
		this.mResult = result;
		state = 0;
		complateTask();
	}
}
