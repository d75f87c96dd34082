/*
 * Sixty-second countdown in one-second steps that shows the whole seconds left on XVercode's
 * button and, when finished, re-enables the button and restores the get_vercode label.
 */
package com.fenroria.kangjian.view;

import android.os.CountDownTimer;

import com.fenroria.kangjian.R;

final class XVercodeTimer extends CountDownTimer {

    final XVercode vercode;

    XVercodeTimer(XVercode vercode) {
        super(60000L, 1000L);
        this.vercode = vercode;
    }

    @Override
    public final void onFinish() {
        vercode.enableButton();
        vercode.getVercodeButton.setText(R.string.get_vercode);
    }

    @Override
    public final void onTick(long l) {
        // Whole seconds only: 42700 ms left shows 42.
        vercode.getVercodeButton.setText(vercode.getResources().getString(R.string.vercode_wait_time, new Object[] { String.valueOf(l / 1000L) }));
    }
}
