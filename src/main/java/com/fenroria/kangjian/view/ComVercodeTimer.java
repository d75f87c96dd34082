/*
 * Counts down sixty seconds in one-second ticks for ComVercode, writing the seconds left onto
 * getVercodeButton and restoring the button's label and enabled state at the end.
 */
package com.fenroria.kangjian.view;

import android.os.CountDownTimer;

import com.fenroria.kangjian.R;

final class ComVercodeTimer extends CountDownTimer {

    final ComVercode comVercode;

    ComVercodeTimer(ComVercode comvercode) {
        super(60000L, 1000L);
        comVercode = comvercode;
    }

    @Override
    public final void onFinish() {
        comVercode.enableButton();
        comVercode.getVercodeButton.setText(R.string.get_vercode);
    }

    @Override
    public final void onTick(long l) {
        // Integer division drops the fraction, so 59500 ms remaining shows as 59.
        comVercode.getVercodeButton.setText(comVercode.getResources().getString(R.string.vercode_wait_time, new Object[] { String.valueOf(l / 1000L) }));

    }
}
