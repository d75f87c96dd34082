/*
 * Handles the sort popup: dismissing it clears the tab group's checked tab; confirming it hides
 * the search key view and reruns the list search.
 */
package com.fenroria.kangjian.fragment.exam;

import android.view.View;

import com.fenroria.kangjian.bean.mec.HealthExamCenterRequest;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.view.PopupView;

/**
	 * 排序筛选回调
	 */
	final class OrderByFilterCallback implements PopupView.PopupCallback {
	    final ExamQueryFragment owner;

		OrderByFilterCallback(ExamQueryFragment fra) {
			owner = fra;
		}

		@Override
		public final void onDismiss() {
			owner.tabGroup.clearCheck();
		}

		// 排序
		@Override
		public final void onConfirm(Object obj) {
			owner.searchKeyView.setVisibility(View.GONE);
			HealthExamCenterRequest request = (HealthExamCenterRequest) obj;
			// Only the sort order is copied into the shared request, so a city chosen earlier
			// stays in effect.
			AppCache.centerRequest.setOrderBy(request.getOrderBy());
			owner.listFragment.search(AppCache.centerRequest);
		}
	}
