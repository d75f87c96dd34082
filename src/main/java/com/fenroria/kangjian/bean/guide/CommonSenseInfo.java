/*
 * Read-only serializable health article: title, picture url, release date, publishing organization
 * name and content. No setters exist, so each field stays null unless a parser or deserialization
 * fills it.
 */
package com.fenroria.kangjian.bean.guide;

import java.io.Serializable;

/**
 * 健康常识. content is HTML.
 */
public class CommonSenseInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;
	private String pictureUrl;
	private String releaseDate;
	private String orgName;
	private String content;

	public String getTitle() {
		return title;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public String getReleaseDate() {
		return releaseDate;
	}

	public String getOrgName() {
		return orgName;
	}

	public String getContent() {
		return content;
	}
}
