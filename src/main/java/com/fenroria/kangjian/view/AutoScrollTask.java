/*
 * Advances AutoScrollView one page per run unless the user is touching it, by bumping currentIndex
 * and posting a scrollWhat message that AutoScrollHandler turns into a page change.
 */
package com.fenroria.kangjian.view;

import android.os.Message;

final class AutoScrollTask implements Runnable {

    final AutoScrollView autoScrollView;

    AutoScrollTask(AutoScrollView autoscrollview) {
        autoScrollView = autoscrollview;
    }

    @Override
    public final void run() {
        if (!autoScrollView.isTouching) {
            autoScrollView.currentIndex = autoScrollView.currentIndex + 1;
            // arg1 carries the new index, but the handler reads currentIndex directly.
            Message message = autoScrollView.handler.obtainMessage(autoScrollView.scrollWhat,
                    autoScrollView.currentIndex,
                    0);
            autoScrollView.handler.sendMessage(message);
        }
    }
}
