/*
 * Handles two kinds of click with one listener: a click on the title opens the examinee-type
 * dialog with this listener passed in, and a click on a dialog item, whose tag is a Dictionary,
 * filters the report list by that type.
 */
package com.fenroria.kangjian.ui.user.report;

import android.view.View;

import com.fenroria.kangjian.bean.dictionary.Dictionary;
import com.fenroria.kangjian.common.dialog.ExaminatorDialog;

/**
 * 标题点击打开体检人类型选择；选中的类型（条目的 tag）作为筛选，从第 1 页重新加载。
 */
final class ExamTypeClickListener implements View.OnClickListener {
	final ReportMainActivity activity;

	ExamTypeClickListener(ReportMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Telling the two clicks apart by the tag's type keeps the title (no Dictionary tag) from
		// being mistaken for a choice.
		if (view.getTag() instanceof Dictionary) {
			activity.examinationTypeCode = ((Dictionary) view.getTag()).getCode();
			// The page number is reset before loading, so the filtered list starts again from page
			// 1 and is not appended to old results.
			ReportMainActivity.resetPageNo(activity);
			activity.loadReports();
		} else {
			ExaminatorDialog.INSTANCE.show(activity.getContext(), this);
		}
	}
}
