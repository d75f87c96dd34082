/*
 * Passes a ValueCallback result to CitySysCenterView.onCitiesLoaded; a null value passes through,
 * and a value that is not an ArrayList throws ClassCastException.
 */
package com.fenroria.kangjian.view.popupview;

import com.fenroria.kangjian.bean.SupportCity;
import com.fenroria.kangjian.callback.ValueCallback;

import java.util.ArrayList;

final class CitiesLoadedCallback implements ValueCallback {
    final CitySysCenterView owner;

    CitiesLoadedCallback(CitySysCenterView citySysCenterView) {
        owner = citySysCenterView;
    }

    @Override
    public final void accept(Object object) {
        ArrayList<SupportCity> itemsObj = (ArrayList<SupportCity>) object;

        owner.onCitiesLoaded(itemsObj);
    }
}
