/*
 * Pairs a list of CheckOffice entries with a list of CheckItem entries; it declares no accessors.
 */
package com.fenroria.kangjian.bean.mydoc;

import com.fenroria.kangjian.bean.report.CheckItem;
import com.fenroria.kangjian.bean.report.CheckOffice;

import java.util.List;

public class MyDocAllTarget {
	private List<CheckOffice> phyDeptSumDtos;
	private List<CheckItem> phyListDtos;
}
