/*
 * Moves download events onto the thread of a given Handler. Each method wraps the matching
 * FileDownloadRequest call in a Runnable and posts it, so listener code runs on the handler's
 * thread rather than the thread that reports the event.
 */
package com.framework.gloria.http.request;

import android.os.Handler;

import com.framework.gloria.exception.GloriaError;

import java.util.concurrent.Executor;

public class FileDownloadMessageCenter implements IFileDownloadMessageCenter{

	private final Executor mExecutor;
	
	public FileDownloadMessageCenter(final Handler handler)
    {
        // Posts each Runnable to the handler's queue, so events run one at a time in the order
        // they were posted.
        mExecutor = new Executor() {

            @Override
            public void execute(Runnable r) {
                handler.post(r);
            }

        };
    }
	
	@Override
	public void onCancel(final FileDownloadRequest request) {
		mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                request.onCancel();
            }
        });
	}

	@Override
	public void onError(final FileDownloadRequest request,final GloriaError error) {
		mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                request.onError(error);
            }
        });
	}

	@Override
	public void onProgressChanged(final FileDownloadRequest request,final long downloadSize,final long fileSize) {
		mExecutor.execute(new Runnable() {
            @Override
            public void run() {
            	request.onProgressChanged(downloadSize,fileSize);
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
