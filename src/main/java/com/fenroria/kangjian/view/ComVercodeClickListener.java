/*
 * Hands every click on its view to ComVercode.access$1500 for the ComVercode it was built with,
 * and adds no checks of its own.
 */
package com.fenroria.kangjian.view;

import android.view.View;

final class ComVercodeClickListener implements View.OnClickListener {

    final ComVercode comVercode;

    ComVercodeClickListener(ComVercode comvercode) {
        comVercode = comvercode;
    }

    @Override
    public final void onClick(View view) {
        ComVercode.access$1500(comVercode);
    }
}
