package com.framework.gloria.http;

import com.framework.gloria.exception.GloriaError;

/** 
 * @brief 文件下载监听器
 */
public interface FileDownloadListener {
	
	//下载文件成功
	public  void onSuccess();

	//准备下载文件
	public  void onPrepare();
	
	//取消下载文件
	public  void onCancel();

	//下载文件失败
	public  void onError(GloriaError error);

	//下载文件进度变化
	public  void onProgressChanged(long downloadSize, long fileSize);
}
