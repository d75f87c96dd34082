/*
 * Volley GET request that streams the response body into a temporary file next to the target path.
 * On success it swaps that file into place. handleResponse writes the bytes and reports progress,
 * cancellation or I/O errors. parseNetworkResponse then moves the temp file over the target and
 * keeps a backup until the rename succeeds. Every callback goes through a
 * FileDownloadMessageCenter bound to the main looper, which then calls the HttpTaskListener on the
 * UI thread.
 */
package com.framework.gloria.http.request.filedownload;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.http.task.HttpTaskListener;
import com.framework.gloria.util.FileUtil;
import com.framework.gloria.util.StreamUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

public class FileDownloadRequest extends Request<Void> {

	/**
	 * This is 300000 ms, five minutes per attempt, to allow for large files.
	 */
	private int SOCKET_TIMEOUT = 300000;

	protected static final int BUFFER_SIZE = 200 * 1024;

	private File tempFile;
	private File storeFile;
	private HttpTaskListener mListener;
	private FileDownloadMessageCenter mCenter;

	public FileDownloadRequest(String url, String filePath,
			HttpTaskListener listener, Response.ErrorListener errorListener) {
		super(Method.GET, url, errorListener);
		// Clearing the cache entry makes Volley send a plain request with no conditional headers
		// from an earlier response.
		super.setCacheEntry(null);
		mListener = listener;
		// For example, a filePath of "a.apk" is written first as "a.apk.tmp~" and renamed to
		// "a.apk" only at the end.
		tempFile = new File(filePath + ".tmp~");
		storeFile = new File(filePath);
		mCenter = new FileDownloadMessageCenter(new Handler(
				Looper.getMainLooper()));
	}

	public FileDownloadRequest(String url, String filePath,
			HttpTaskListener listener) {
		super(Method.GET, url, null);
		super.setCacheEntry(null);
		mListener = listener;
		tempFile = new File(filePath + ".tmp~");
		storeFile = new File(filePath);
		mCenter = new FileDownloadMessageCenter(new Handler(
				Looper.getMainLooper()));
	}

	@Override
	protected void deliverResponse(Void response) {
		mCenter.onSuccess(this);
	}

	@Override
	public RetryPolicy getRetryPolicy() {
		// A new policy object is built on each call, with the five-minute timeout.
		return new DefaultRetryPolicy(SOCKET_TIMEOUT,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
	}

	@Override
	public boolean handleResponse(HttpResponse httpResponse) throws IOException {

		int total = 0;
		long fileSize = 0;
		HttpEntity entity = httpResponse.getEntity();
		if (entity != null) {
			InputStream input = null;
			FileOutputStream output = null;
			try {
				input = entity.getContent();
				// Apache's getContentLength returns a negative value when the length is unknown,
				// and that value reaches the progress callback unchanged.
				fileSize = entity.getContentLength();
				Header encoding = httpResponse
						.getFirstHeader("Content-Encoding");
				// Gzip bodies are unwrapped here so that the file receives the decompressed bytes.
				if (encoding != null
						&& "gzip".equals(encoding.getValue()))
					input = new GZIPInputStream(input);

				// A leftover temp file from an earlier run is removed so this download starts from
				// zero bytes.
				if (tempFile.exists()) {
					tempFile.delete();
				}

				if (!tempFile.exists()) {
					FileUtil.makeDir(tempFile.getPath());
				}

				output = new FileOutputStream(tempFile);
				if (input != null) {
					try {
						byte[] data = new byte[BUFFER_SIZE];
						int count;
						// Each pass reads up to 200 KB and adds the count to total. With a 500 KB
						// body, progress reports 204800, 409600 and then 512000.
						while ((count = input.read(data)) != -1) {
							if (isCanceled())
								break;
							total += count;
							output.write(data, 0, count);
							mCenter.onProgressChanged(this, total, (int) fileSize);
							// Cancellation is checked again after the write, so a cancel during
							// this chunk is reported right away. Returning true skips the rest of
							// the body.
							if (isCanceled()) {
								mCenter.onCancel(this);
								return true;
							}
						}
					} finally {
						StreamUtil.close(input);
						StreamUtil.close(output);
					}
				}

			} catch (IOException e) {
				// The error is posted to the main thread and then rethrown, so Volley also sees
				// the failure.
				GloriaError error = new GloriaError();
				error.makeError("GF2001", "文件操作失败");
				error.setLevel(1);
				mCenter.onError(this, error);
				throw e;
			} finally {
				if (entity != null) {
					// Consuming the entity releases the underlying connection, whether the stream
					// ended, was cancelled or failed.
					entity.consumeContent();
				}
			}

		}

		return true;
	}

	/**
	 * These four methods are called on the main thread by the message center, and each one does
	 * nothing when no listener was given.
	 */
	public void onCancel() {
		if (mListener != null) {
			mListener.onCancel();
		}
	}

	public void onError(GloriaError e) {
		if (mListener != null) {
			mListener.onError(e);
		}
	}

	public void onProgressChanged(long downloadSize, long fileSize) {
		if (mListener != null) {
			mListener.onProgressChanged(downloadSize, fileSize);
		}
	}

	public void onSuccess() {
		if (mListener != null) {
			// A download carries no result object, so success is reported with null.
			mListener.onSuccess(null);
		}
	}

	@Override
	protected Response<Void> parseNetworkResponse(NetworkResponse response) {
		// For example, a target of "a.apk" is backed up as "a.apk.bak~".
		File backupFile = new File(storeFile.getPath() + ".bak~");
		// A cancel that arrives after the bytes were written leaves both the temp file and the
		// existing target untouched.
		if (isCanceled()) {
			mCenter.onCancel(this);
			return Response.error(new VolleyError("Request was Canceled!"));
		} else if (storeFile.exists() && tempFile.length() > 0) {
			// The old target is moved aside first because File.renameTo can fail when the destination
			// exists.
			storeFile.renameTo(backupFile);
		}

		// With a non-empty temp file, a successful rename deletes the backup. If the rename fails,
		// the backup is renamed back so the earlier file is restored.
		if (tempFile.length() > 0) {
			if (tempFile.renameTo(storeFile)) {
				backupFile.delete();
				return Response.success(null, null);
			} else {
				backupFile.renameTo(storeFile);
				return Response.error(new VolleyError(" tempfile renname error!"));
			}
		} else {
			// An empty or missing temp file counts as a failure, and the old target is left in
			// place.
			return Response.error(new VolleyError("tempfile canotread or tempfile length == 0"));
		}
	}
}
