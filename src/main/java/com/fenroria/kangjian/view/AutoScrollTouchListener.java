/*
 * Tracks whether a finger is on AutoScrollView through its isTouching flag, which AutoScrollTask
 * checks so that no automatic page turn happens during a touch.
 */
package com.fenroria.kangjian.view;

import android.view.MotionEvent;
import android.view.View;

final class AutoScrollTouchListener implements View.OnTouchListener {

    final AutoScrollView autoScrollView;

    AutoScrollTouchListener(AutoScrollView autoscrollview) {
        autoScrollView=autoscrollview;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        int i = motionevent.getAction();
        if (i == MotionEvent.ACTION_DOWN) {
            autoScrollView.isTouching = true;
        } else if (i == MotionEvent.ACTION_UP || i == MotionEvent.ACTION_CANCEL) {
            autoScrollView.isTouching = false;
        }
        // Returning false leaves the event unconsumed, so the pager still receives it and swipes
        // keep working.
        return false;
    }
}
