/*
 * Moves file-download events onto the thread that owns the given Handler. Each event is wrapped in
 * a Runnable and posted to that Handler. When the Runnable runs, it calls the matching method on
 * FileDownloadRequest. Because of this, request callbacks fire on the Handler's thread rather than
 * on the network thread, and they arrive in the order they were posted.
 */
package com.framework.gloria.http.request.filedownload;

import android.os.Handler;

import com.framework.gloria.exception.GloriaError;

import java.util.concurrent.Executor;

public class FileDownloadMessageCenter implements IFileDownloadMessageCenter {

	private final Executor mExecutor;
	
	public FileDownloadMessageCenter(final Handler handler) {
		// The Executor only adapts Handler.post. It starts no threads, and it queues commands in
		// the Handler's looper.
		mExecutor = new Executor() {

			@Override
			public void execute(Runnable command) {
				handler.post(command);
			}
		};
	}
	@Override
	public void onCancel(final FileDownloadRequest request) {
		// The arguments are captured as final values so the posted Runnable can still see them
		// after this method has returned.
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				request.onCancel();
			}
		});
	}

	@Override
	public void onError(final FileDownloadRequest request, final GloriaError e) {
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				request.onError(e);
			}
		});
	}

	@Override
	public void onProgressChanged(final FileDownloadRequest request, final long downloadSize, final long fileSize) {
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				request.onProgressChanged(downloadSize, fileSize);
			}
		});
	}

	@Override
	public void onSuccess(final FileDownloadRequest request) {
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				request.onSuccess();
			}
		});
	}

}
