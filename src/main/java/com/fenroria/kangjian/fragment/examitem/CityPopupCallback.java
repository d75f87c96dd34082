/*
 * Handles the city picker popup. Closing it unchecks the filter buttons. Confirming writes the
 * chosen city id into the shared package request and reruns the list search.
 */
package com.fenroria.kangjian.fragment.examitem;

import android.view.View;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.bean.SelectCityInfo;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.view.PopupView;

/**
 * 获得城市的回调
 */
final class  CityPopupCallback implements PopupView.PopupCallback {

    final PackageQueryFragment fragment;

    CityPopupCallback(PackageQueryFragment popupCallback) {
        this.fragment = popupCallback;
    }

    @Override
    public void onDismiss() {
        fragment.queryGroup.clearCheck();
    }

    @Override
    public void onConfirm(Object result) {
        fragment.searchKeyText.setVisibility(View.GONE);
        SelectCityInfo city = (SelectCityInfo) result;
        // The result must be a SelectCityInfo. Its id is trimmed before it is stored on
        // AppCache.packageRequest, so later filter searches keep this city.
        AppCache.packageRequest.setCityId(StringUtil.trim(city.getCityId()));
        fragment.listFragment.search(AppCache.packageRequest);/*搜索*/
    }
}
