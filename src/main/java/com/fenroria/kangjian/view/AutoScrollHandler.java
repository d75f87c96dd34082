/*
 * Runs on the given looper and, for messages whose what equals AutoScrollView.scrollWhat, turns
 * the view's ever-growing currentIndex into a page position, shows that page and reports it to
 * pageListener.
 */
package com.fenroria.kangjian.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class AutoScrollHandler extends Handler{

    final AutoScrollView autoScrollView;

    AutoScrollHandler(AutoScrollView autoscrollview, Looper looper) {
        super(looper);
        autoScrollView = autoscrollview;
    }

    @Override
    public final void handleMessage(Message message) {
        if(autoScrollView.scrollWhat==message.what){
            // The index is wrapped here, so 7 with 3 items shows page 1; an empty items list makes
            // this modulo throw.
            int i = autoScrollView.currentIndex % autoScrollView.items.size();
            autoScrollView.viewPager.setCurrentItem(i);
            if(autoScrollView.pageListener != null){
                autoScrollView.pageListener.accept(i);
            }
        }
    }
}
