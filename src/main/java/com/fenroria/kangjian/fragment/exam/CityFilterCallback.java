/*
 * Handles the city filter popup: dismissing it clears the tab group's checked tab, and confirming
 * it hides the search key view, stores the trimmed city id in the shared center request and reruns
 * the list search with that request.
 */
package com.fenroria.kangjian.fragment.exam;

import android.view.View;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.bean.SelectCityInfo;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.view.PopupView;

/**
 * 城市筛选回调
 */
final class CityFilterCallback implements PopupView.PopupCallback {
    final ExamQueryFragment owner;

	CityFilterCallback(ExamQueryFragment fra) {
		owner = fra;
	}

	@Override
	public final void onDismiss() {
		owner.tabGroup.clearCheck();
	}

	@Override
	public final void onConfirm(Object obj) {
		owner.searchKeyView.setVisibility(View.GONE);
		SelectCityInfo sci = (SelectCityInfo) obj;
		AppCache.centerRequest.setCityId(StringUtil.trim(sci.getCityId()));
		owner.listFragment.search(AppCache.centerRequest);
	}
}
