/*
 * Writes a selected value into OrderConfirmSyscenterView's txt_date as text; String.valueOf turns
 * a null value into the text "null".
 */
package com.fenroria.kangjian.view;

import com.fenroria.kangjian.callback.ValueCallback;

final class DateSelectCallback implements ValueCallback {

    final OrderConfirmSyscenterView view;

    DateSelectCallback(OrderConfirmSyscenterView orderconfirmsyscenterview) {
        view = orderconfirmsyscenterview  ;
    }

    @Override
    public final void accept(Object obj) {
        view.txt_date.setText(String.valueOf(obj));
    }
}
