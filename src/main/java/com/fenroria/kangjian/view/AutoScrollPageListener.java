/*
 * Keeps AutoScrollView's currentIndex and indicator in step with whichever page the pager selects,
 * whether a swipe or the auto-scroll handler chose it.
 */
package com.fenroria.kangjian.view;

import android.support.v4.view.ViewPager;

final class AutoScrollPageListener implements ViewPager.OnPageChangeListener {

    final AutoScrollView autoScrollView;

    AutoScrollPageListener(AutoScrollView autoscrollview) {
        autoScrollView = autoscrollview;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {

    }

    @Override
    public final void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public final void onPageSelected(int i) {
        // Wrapping by items.size() keeps the index inside the indicator's range: a selected
        // position of 4 with 3 items becomes 1.
        autoScrollView.currentIndex = i % autoScrollView.items.size();
        autoScrollView.indicator.select(autoScrollView.currentIndex);
    }
}
