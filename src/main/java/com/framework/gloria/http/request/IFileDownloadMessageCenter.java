/*
 * Contract for relaying a FileDownloadRequest's cancel, error, progress and success events; each
 * method names the request whose listener should receive the event.
 */
package com.framework.gloria.http.request;

import com.framework.gloria.exception.GloriaError;

public interface IFileDownloadMessageCenter {
	
	public void onCancel(FileDownloadRequest request);
	
	public void onError(FileDownloadRequest request,GloriaError error);
	
	public void onProgressChanged(FileDownloadRequest request,long downloadSize, long fileSize);
	
	public void onSuccess(FileDownloadRequest request);
}
