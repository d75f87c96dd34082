/*
 * Size entry fixed at construction. Only width and the suffix text in desc are exposed; height
 * stays internal.
 */
package com.fenroria.kangjian.bean;

/**
 * 支持的图片尺寸及其后缀
 */
public class SupportViewInfo {

	private int width;
	private int height;
	private String desc;

	public SupportViewInfo(int width, int height, String desc) {
		this.width = width;
		this.height = height;
		this.desc = desc;
	}

	public int getWidth() {
		return width;
	}

	public String getDesc() {
		return desc;
	}
}
