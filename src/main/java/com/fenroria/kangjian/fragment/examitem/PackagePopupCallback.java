/*
 * Shared callback for the type, order and sex/amount filter popups. Dismissing unchecks the filter
 * buttons, and confirming reruns the search with the shared AppCache request.
 */
package com.fenroria.kangjian.fragment.examitem;

import android.view.View;

import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.view.PopupView;

/**
 * 套餐查询条件回调
 */
final class PackagePopupCallback implements PopupView.PopupCallback {

    final PackageQueryFragment fragment;

    PackagePopupCallback(PackageQueryFragment popupCallback) {
        this.fragment = popupCallback;
    }

    @Override
    public void onDismiss() {
        fragment.queryGroup.clearCheck();
    }

    @Override
    public void onConfirm(Object result) {
        // The keyword label is hidden because this search uses the filter request rather than a
        // typed keyword.
        fragment.searchKeyText.setVisibility(View.GONE);
        fragment.listFragment.search(AppCache.packageRequest);
    }
}
