/*
 * Reacts to the optional-items load for one of two screens, chosen by the constructor used. The
 * standard screen adds its own fragment, while the private screen gets an ExamItemAddFragment
 * built here.
 */
package com.fenroria.kangjian.ui.user.order;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.fragment.examitem.ExamItemAddFragment;

/**
 * 可选体检项目到达后显示加项界面；自由组合时同时刷新已勾选的基础项目。
 */
final class KnowledgeItemsCallback implements ValueCallback {
	private OrderSelectItemActivity selectActivity;
	private PrivateSelectItemActivity privateActivity;

	KnowledgeItemsCallback(OrderSelectItemActivity activity) {
		this.selectActivity = activity;
	}

	KnowledgeItemsCallback(PrivateSelectItemActivity activity) {
		this.privateActivity = activity;
	}

	@Override
	public final void accept(Object value) {
		// null 表示请求失败
		if (value == null) {
			return;
		}
		if (selectActivity != null) {
			selectActivity.addItemFragment();
		} else {
			privateActivity.selectFragment = new ExamItemAddFragment();
			// The center id is attached as an argument before replaceFragment, so it is in place
			// when the fragment is shown.
			privateActivity.selectFragment.putStringArg("sysCenterId", privateActivity.healthExamCenter.getId());
			privateActivity.replaceFragment(R.id.mec_add_item, privateActivity.selectFragment);
			// Checked items are refreshed only after the fragment is placed in mec_add_item.
			privateActivity.refreshCheckedItems();
		}
	}
}
