/*
 * Compares trimmed createdDate strings lexicographically, which matches time order only when every
 * date string uses the same fixed-width format.
 */
package com.fenroria.kangjian.fragment.report;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.db.model.ConsultInfo;

import java.util.Comparator;

/**
 * 按创建时间升序，最早的在前，最新的在底部。
 */
final class RecordComparator implements Comparator<ConsultInfo> {
	final ConsultFragment fragment;

	RecordComparator(ConsultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final int compare(ConsultInfo lhs, ConsultInfo rhs) {
		return StringUtil.trim(lhs.getCreatedDate()).compareTo(StringUtil.trim(rhs.getCreatedDate()));
	}
}
