/*
 * Handles a tap in the city list: records the tapped city on the popup, refreshes the city adapter
 * and hands a SelectCityInfo holding the popup's selected province and the tapped city to the
 * popup's onConfirm.
 */
package com.fenroria.kangjian.view.popupview;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.fenroria.kangjian.bean.SelectCityInfo;
import com.fenroria.kangjian.bean.dictionary.Dictionary;

/**
 * 城市点击事件
 */
final class CityItemClickListener implements AdapterView.OnItemClickListener {
    final NationwideCityPopup popup;

    CityItemClickListener(NationwideCityPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // The city is read from the clicked list's own adapter at the tapped position, not from
        // popup.cities.
        Dictionary city = (Dictionary) ((Adapter) adapterView.getAdapter()).getItem(index);
        popup.selectedCity = city;
        popup.cityAdapter.replaceItems(popup.cities);
        SelectCityInfo cityInfo = new SelectCityInfo();
        // popup.selectedProvince must be set before any city can be clicked.
        cityInfo.setProvinceId(popup.selectedProvince.getId());
        cityInfo.setProvinceName(popup.selectedProvince.getName());
        cityInfo.setCityId(city.getId());
        cityInfo.setCityName(city.getName());
        popup.onConfirm(cityInfo);
    }
}
