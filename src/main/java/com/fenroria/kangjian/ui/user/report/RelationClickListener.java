/*
 * Lets the user pick a relation on step 2: a click on the relation box opens the examinee-type
 * dialog, and a click on a dialog item (tagged with a Dictionary) stores the type and shows its
 * name.
 */
package com.fenroria.kangjian.ui.user.report;

import android.view.View;

import com.fenroria.kangjian.bean.dictionary.Dictionary;
import com.fenroria.kangjian.common.dialog.ExaminatorDialog;

/**
 * 点击关系框打开体检人类型选择；选中的类型（条目的 tag）写入关系框和 examinationType。
 */
final class RelationClickListener implements View.OnClickListener {
	final ReportGetStep2Activity activity;

	RelationClickListener(ReportGetStep2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (view.getTag() instanceof Dictionary) {
			// The whole Dictionary is kept, not just its code, so the box text and the later
			// submit read the same choice.
			activity.examinationType = (Dictionary) view.getTag();
			activity.relationInput.setText(activity.examinationType.getName());
		} else {
			ExaminatorDialog.INSTANCE.show(activity.getContext(), this);
		}
	}
}
