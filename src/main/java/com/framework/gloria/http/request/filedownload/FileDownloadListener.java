/*
 * Callbacks for the download lifecycle: prepare, byte-count progress, success, error with a
 * GloriaError, and cancel.
 */
package com.framework.gloria.http.request.filedownload;

import com.framework.gloria.exception.GloriaError;

public interface FileDownloadListener {
	public void onPrepare();
	public void onProgressChanged(long downloadSize, long fileSize);
	public void onSuccess();
	public void onError(GloriaError error);
	public void onCancel();
}
