/*
 * A single tap on the city list both marks the city through selectCity and confirms it through
 * confirmCity, which reads selectedProvince, so a province must have been chosen first.
 */
package com.fenroria.kangjian.view.popupview;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.fenroria.kangjian.bean.SupportCity;

final class RightCityClickListener implements AdapterView.OnItemClickListener {
    final CitySysCenterView owner;

    RightCityClickListener(CitySysCenterView citySysCenterView) {
        owner = citySysCenterView;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        SupportCity itemObj = (SupportCity) ((Adapter) adapterView.getAdapter()).getItem(position);

        owner.selectCity(itemObj);

        owner.confirmCity(itemObj);
    }
}
