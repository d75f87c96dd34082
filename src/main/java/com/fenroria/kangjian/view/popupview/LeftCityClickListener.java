/*
 * Forwards a tap on the province list to CitySysCenterView.selectProvince, taking the tapped
 * SupportCity from the list's adapter at the clicked position.
 */
package com.fenroria.kangjian.view.popupview;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.fenroria.kangjian.bean.SupportCity;

final class LeftCityClickListener implements AdapterView.OnItemClickListener {
    final CitySysCenterView owner;

    LeftCityClickListener(CitySysCenterView citySysCenterView) {
        owner = citySysCenterView;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        SupportCity itemObj = (SupportCity) ((Adapter) adapterView.getAdapter()).getItem(position);

        owner.selectProvince(itemObj);
    }
}
