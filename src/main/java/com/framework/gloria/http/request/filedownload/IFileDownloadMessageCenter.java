/*
 * Contract for passing download events from the network side to a FileDownloadRequest, with the
 * request given explicitly each time.
 */
package com.framework.gloria.http.request.filedownload;

import com.framework.gloria.exception.GloriaError;

public interface IFileDownloadMessageCenter {
	void onCancel(FileDownloadRequest request);
	void onError(FileDownloadRequest request, GloriaError e);
	void onProgressChanged(FileDownloadRequest request, long downloadSize, long fileSize);
	void onSuccess(FileDownloadRequest request);
}
