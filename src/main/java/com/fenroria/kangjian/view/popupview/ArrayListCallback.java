/*
 * Takes the province list delivered to a value callback, stores it as the popup's provinces and
 * pushes it into the province adapter; a null value changes nothing.
 */
package com.fenroria.kangjian.view.popupview;

import com.fenroria.kangjian.bean.dictionary.Dictionary;
import com.fenroria.kangjian.callback.ValueCallback;

import java.util.ArrayList;

/**
 * 省市回调
 */
final class ArrayListCallback implements ValueCallback {
    final NationwideCityPopup popup;

    ArrayListCallback(NationwideCityPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void accept(Object array) {
        if (array != null) {
            popup.provinces = (ArrayList<Dictionary>) array;
            popup.provinceAdapter.replaceItems(popup.provinces);
        }
    }
}
