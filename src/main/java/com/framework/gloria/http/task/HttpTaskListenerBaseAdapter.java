/*
 * Implements every HttpTaskListener callback as a no-op, so a listener can subclass it and
 * override only the callbacks it needs.
 */
package com.framework.gloria.http.task;

import com.framework.gloria.exception.GloriaError;

public class HttpTaskListenerBaseAdapter<T> implements HttpTaskListener<T>
{

	@Override
	public void onCancel()
	{

	}

	@Override
	public void onComplate(int state, T result)
	{
	}

	@Override
	public void onError(GloriaError error)
	{

	}

	@Override
	public void onProgressChanged(long progress, long max)
	{

	}

	@Override
	public void onReady()
	{

	}

	@Override
	public void onSuccess(T result)
	{

	}

}
