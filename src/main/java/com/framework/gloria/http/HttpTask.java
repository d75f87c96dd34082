/*
 * Binds one Volley request to the task lifecycle and tags it so it can be cancelled later. Start
 * and cancel use the request queue passed in if there is one, otherwise the shared main queue.
 */
package com.framework.gloria.http;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.framework.gloria.http.config.HttpRequestQueue;
import com.framework.gloria.util.DateUtil;
import com.framework.gloria.util.StringUtil;

public class HttpTask<T> extends BaseTask<T>{

	private Request<T> request;
	
	private String tag;
	
	private RequestQueue requestQueue = null;
	
	public void bindRequest(Request<T> request){
		this.request = request;
		// The tag is three random characters plus the current seconds and milliseconds. cancelAll
		// matches requests by this tag.
		this.tag = StringUtil.randomString(3)+DateUtil.currentTime("ssSSS");
		this.request.setTag(tag);
	}
	
	public void bindRequest(Request<T> request,RequestQueue requestQueue){
		bindRequest(request);
		this.requestQueue = requestQueue;
	}
	
	@Override
	public void cancel() {
		if (requestQueue!=null) {
			requestQueue.cancelAll(tag);
		}else {
			HttpRequestQueue.INSTANCE.mainQueue().cancelAll(tag);
		}
		super.cancel();
	}

	public Request<T> getRequest() {
		return request;
	}

	public String getTag() {
		return tag;
	}
	
	public boolean isCanceled(){
		return request.isCanceled();
	}

	@Override
	protected void start() {
		// super.start runs first so onReady fires before the request is queued.
		super.start();
		if (requestQueue!=null) {
			requestQueue.add(request);
		}else {
			HttpRequestQueue.INSTANCE.mainQueue().add(request);
		}
	}

}
