/*
 * Serializable record of one app download: display name, source url, local save path, percent
 * progress and the id of its notification. Every field is a plain value read and written through
 * accessors, with no checks.
 */
package com.fenroria.kangjian.bean;

import java.io.Serializable;

/**
 * 应用下载信息. progress is 0 to 100; queueId is the notification id.
 */
public class DownloadAppInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String url;
	private String savePath;
	/**
	 * The setter stores any int as given, so staying within 0 to 100 is up to the caller.
	 */
	private int progress;
	private int queueId;

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public String getSavePath() {
		return savePath;
	}

	public int getProgress() {
		return progress;
	}

	public int getQueueId() {
		return queueId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setQueueId(int queueId) {
		this.queueId = queueId;
	}
}
