/*
 * Stores the tapped province in the popup's selectedProvince before calling selectProvince, so the
 * redraw there already highlights it; the field changes even when selectProvince skips its work
 * because the province's isSelected flag is set.
 */
package com.fenroria.kangjian.view.popupview;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.fenroria.kangjian.bean.dictionary.Dictionary;

/**
 * 省份点击事件
 */
final class ProvinceClickListener implements AdapterView.OnItemClickListener {
    final NationwideCityPopup owner;

    ProvinceClickListener(NationwideCityPopup popup) {
        owner = popup;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        owner.selectedProvince = (Dictionary) ((Adapter) adapterView.getAdapter()).getItem(position);

        owner.selectProvince(owner.selectedProvince);
    }
}
