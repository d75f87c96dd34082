/*
 * Plain holder of paging values: begin and end row numbers kept as Strings, plus four int
 * counters. The ints read 0 and the Strings null until set, and nothing here keeps the values
 * consistent with each other.
 */
package com.fenroria.kangjian.bean.base;

public class BasePages {

	private String beginRowNum;
	private String endRowNum;
	private int no;
	private int size;
	private int totalNo;
	private int totalSize;

	public String getBeginRowNum() {
		return beginRowNum;
	}

	public String getEndRowNum() {
		return endRowNum;
	}

	public int getNo() {
		return no;
	}

	public int getSize() {
		return size;
	}

	public int getTotalNo() {
		return totalNo;
	}

	public int getTotalSize() {
		return totalSize;
	}

	public void setBeginRowNum(String beginRowNum) {
		this.beginRowNum = beginRowNum;
	}

	public void setEndRowNum(String endRowNum) {
		this.endRowNum = endRowNum;
	}

	public void setNo(int no) {
		this.no = no;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setTotalNo(int totalNo) {
		this.totalNo = totalNo;
	}

	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}

}
