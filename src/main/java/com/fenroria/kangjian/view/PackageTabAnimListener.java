/*
 * Slides the PackageDetailTabhost indicator to the selected tab by animating from the stored x to
 * the tab's left edge, then storing that edge.
 */
package com.fenroria.kangjian.view;

import com.fenroria.kangjian.adapter.TabSwitcher;

final class PackageTabAnimListener implements TabSwitcher.OnTabSelectedListener {

    final PackageDetailTabhost tabhost;

    PackageTabAnimListener(PackageDetailTabhost packagedetailtabhost) {
        tabhost = packagedetailtabhost;
    }

    @Override
    public final void onTabSelected(int i) {
        float f = tabhost.tabsNav.getChildAt(i).getLeft();
        tabhost.indicator.startAnimation(PackageDetailTabhost.createTranslateAnimation(tabhost.lastIndicatorX,
                f));
        // Example: moving from a tab at 0 to one whose left edge is at 120 animates 0 to 120, and
        // the next move starts from 120.
        tabhost.lastIndicatorX = f;
    }
}
