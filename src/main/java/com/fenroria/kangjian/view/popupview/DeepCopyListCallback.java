/*
 * Takes the city list delivered to a value callback, stores the result of ObjectUtil.deepCopy on
 * it as the popup's cities and shows that list in the city adapter.
 */
package com.fenroria.kangjian.view.popupview;

import com.framework.gloria.util.ObjectUtil;
import com.fenroria.kangjian.bean.dictionary.Dictionary;
import com.fenroria.kangjian.callback.ValueCallback;

import java.util.List;

/**
 * 深度复制省市
 */
final class DeepCopyListCallback implements ValueCallback {
    final NationwideCityPopup popup;

    DeepCopyListCallback(NationwideCityPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void accept(Object result) {
        List<Dictionary> copy = (List<Dictionary>) result;
        popup.cities = ObjectUtil.deepCopy(copy);
        popup.cityAdapter.replaceItems(popup.cities);
    }
}
