/*
 * Wraps one Volley request in the BaseTask lifecycle, and one bindRequest overload must run before
 * start or cancel because both use the stored request and tag. start fires the ready callback
 * through BaseTask, marks the task running, then queues the request on the bound queue or, if none
 * was bound, the shared main queue.
 */
package com.framework.gloria.http.task;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.framework.gloria.http.config.HttpRequestQueue;
import com.framework.gloria.util.DateUtil;
import com.framework.gloria.util.StringUtil;

public class HttpTask<T> extends BaseTask<T>
{
	/**请求队列*/
	private RequestQueue requestQueue = null;
	/**请求对象*/
	private Request<T> request;
	/**请求标签*/
	private String mTag;
	
	public void bindRequest(Request<T> request)
	{
		this.request = request;
		// 标签：3位随机字符 + 当前秒毫秒
		this.mTag = StringUtil.randomString(3) + DateUtil.currentTime("ssSSS");
		this.request.setTag(mTag);
	}
	
	public void bindRequest(Request<T> request,RequestQueue requestQueue)
	{
		bindRequest(request);
		this.requestQueue = requestQueue;
	}
	
	/**
	 * Unlike the other overloads, the caller supplies the tag here, and the bound queue is left
	 * unchanged.
	 */
	public void bindRequest(Request<T> request,String mTag)
	{
		this.request = request;
		this.mTag = mTag;
		this.request.setTag(mTag);
	}
	
	@Override
	public void cancel()
	{
		// Cancels every request with this tag on the same queue start used, then notifies the
		// listener through BaseTask.
		if(requestQueue != null)
			requestQueue.cancelAll(mTag);
		else{
			//取消所有该标签下的请求
			HttpRequestQueue.INSTANCE.mainQueue().cancelAll(mTag);
		}
		super.cancel();
	}
	
	public Request<T> getRequest()
	{
		return request;
	}
	
	public String getTag()
	{
		return mTag;
	}
	
	public boolean isCanceled()
	{
		return request.isCanceled();
	}
	
	@Override
	public void start()
	{
		super.start();
		if(requestQueue != null)
			requestQueue.add(request);
		else
			HttpRequestQueue.INSTANCE.mainQueue().add(request);
	}
	
}
