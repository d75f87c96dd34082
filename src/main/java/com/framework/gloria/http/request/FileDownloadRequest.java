/*
 * Volley GET request that streams the response body into a temporary file next to the target path.
 * handleResponse writes that file and reports progress or cancellation. parseNetworkResponse
 * renames the temp file into place and chooses success or error. deliverResponse reports success.
 * Every listener callback is relayed through a FileDownloadMessageCenter bound to the main looper.
 */
package com.framework.gloria.http.request;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.http.FileDownloadListener;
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

public class FileDownloadRequest extends Request<Void>{

	
	private FileDownloadListener mListener;
	
	private FileDownloadMessageCenter mCenter;
	
	private File tempFile;
	
	private File storeFile;
	
	/**
	 * 300 * 1000 ms is five minutes, used as the retry policy timeout.
	 */
	private int SOCKET_TIMEOUT = 300*1000;
	
	//下载文件缓冲大小，200K
	protected static final int BUFFER_SIZE = 204800; 
	
	public FileDownloadRequest(String url,String hostDir,FileDownloadListener listener ) {
		super(Method.GET, url, null);
		setCacheEntry(null);
		this.mListener = listener;
		// hostDir is the full target file path; for example "a/b.apk" gives the temp file
		// "a/b.apk.tmp~".
		this.tempFile =new File(hostDir+".tmp~");
		this.storeFile = new File(hostDir);
		// Built on the main looper, so every listener callback relayed through mCenter runs on the
		// main thread.
		this.mCenter = new FileDownloadMessageCenter(new Handler(Looper.getMainLooper()));
	}

	public FileDownloadRequest(String url,String hostDir,FileDownloadListener listener,Response.ErrorListener errorListener) {
		super(Method.GET, url, errorListener);
		setCacheEntry(null);
		this.mListener = listener;
		this.tempFile =new File(hostDir+".tmp~");
		this.storeFile = new File(hostDir);
		this.mCenter = new FileDownloadMessageCenter(new Handler(Looper.getMainLooper()));
	}
	
	@Override
	protected void deliverResponse(Void response) {
		mCenter.onSuccess(FileDownloadRequest.this);
	}


	@Override
	public RetryPolicy getRetryPolicy() {
		// Allows one retry. With a multiplier of 1.0, DefaultRetryPolicy grows the timeout by its
		// full value, from 300 s to 600 s, before that retry.
		return new DefaultRetryPolicy(SOCKET_TIMEOUT, 1, 1.0f);
	}



	@Override
	public boolean handleResponse(HttpResponse mResponse) throws IOException {
		
		HttpEntity mEntity = mResponse.getEntity();
		if(mEntity!=null){
			try {
				InputStream mInputStream = mEntity.getContent();
				// HttpEntity returns a negative length when the size is unknown; that value is
				// passed unchanged as fileSize in progress events.
				long mLength = mEntity.getContentLength();
				Header mContentEncoding =mResponse.getFirstHeader("Content-Encoding");
		        // Only an exact "gzip" value triggers decompression; any other encoding is written
		        // as received.
		        if (mContentEncoding != null && "gzip".equals(mContentEncoding.getValue())) {
		        	mInputStream = new GZIPInputStream(mInputStream);
		        }
		        
		        // Removes a leftover temp file from an earlier attempt before the new body is
		        // written.
		        if (tempFile.exists()) {
		        	tempFile.delete();
				}
		        
		        if(!tempFile.exists()){
		        	FileUtil.makeDir(tempFile.getPath());
		        }
		        
		        long downloadSize = 0;
		        FileOutputStream outputstream = new FileOutputStream(tempFile);
		        if (mInputStream!=null) {
		        	try {
		        		byte buf[] = new byte[BUFFER_SIZE];
		            	int count;
		            	// Reads up to 200K per pass and ends at end of stream, or when the request
		            	// is already cancelled before the next read.
		            	while (( count = mInputStream.read(buf)) != -1 && !isCanceled())
		            	{
		            		downloadSize += count;
		                    outputstream.write(buf, 0, count);
		                    // downloadSize is cumulative; for example, two full reads give 409600
		                    // bytes, reported against mLength.
		                    mCenter.onProgressChanged(FileDownloadRequest.this,downloadSize,mLength);
		                    
		                    /**
		                     * 取消下载
		                     */
		                    if(isCanceled()){
		                    	mCenter.onCancel(FileDownloadRequest.this);
		                    	// The partial temp file stays on disk after this break.
		                    	break;
		                    }
		            	}
					}finally{
						// Both streams close here even when a read or write throws, before the
						// outer catch reports the error.
						StreamUtil.close(mInputStream);
		            	StreamUtil.close(outputstream);
					}
				}
			}catch(IOException e){
				// Any IOException, from opening the file or from reading, is posted to the
				// listener as one generic file error and then rethrown.
				GloriaError error = new GloriaError();
				error.makeError("", "文件操作失败");
				mCenter.onError(this, error);
				throw e;
			}finally{
				if (mEntity!=null) {
					// Consumes the rest of the body so the connection can be released; this runs
					// on success, cancel and failure alike.
					mEntity.consumeContent();
				}
			}
		}
		// Also returns true for a null entity, in which case nothing is written.
		return true;
	}
	
	
	/**
	 * Called on the main thread through mCenter. This method and the three after it forward only
	 * when a listener was given.
	 */
	public void onCancel(){
		if(mListener!=null){
			mListener.onCancel();
		}
	}
	
	public void onError(GloriaError error){
		if(mListener!=null){
			mListener.onError(error);
		}
	}
	
	public void onProgressChanged(long downloadSize, long fileSize){
		if(mListener!=null){
			mListener.onProgressChanged(downloadSize,fileSize);
		}
	}
	
	public void onSuccess(){
		if(mListener!=null){
			mListener.onSuccess();
		}
	}
	
	@Override
	protected Response<Void> parseNetworkResponse(NetworkResponse arg0) {
		// A cancelled request posts onCancel and returns an error response without touching either
		// file.
		if(isCanceled()){
			mCenter.onCancel(FileDownloadRequest.this);
			return Response.error(new VolleyError("Request was Canceled!"));
        } else {

			//如果temp文件有数据
			if (tempFile.length() > 0) {

				//判断文件是否存在并删除。
				if (storeFile.exists()) {
					// Deleted first because File.renameTo may fail when the destination already
					// exists on some file systems.
					storeFile.delete();
				}

				//将temp文件命名为store文件名称。
				if (!tempFile.renameTo(storeFile)) {
					GloriaError error = new GloriaError();
					error.makeError("", "文件操作失败");
					mCenter.onError(this, error);
					return Response.error(new VolleyError(" tempfile renname error!"));
				} else {
					// Success carries a null result and a null cache entry; Volley then calls
					// deliverResponse, which posts onSuccess.
					return Response.success(null, null);
				}
			} else {
				// File.length also returns 0 for a missing file, so a temp file that was never
				// created lands here too.
				GloriaError error = new GloriaError();
				error.makeError("", "文件操作失败");
				mCenter.onError(this, error);
				return Response.error(new VolleyError("tempfile canotread or tempfile length == 0"));
			}
		}
	}

}
