/*
 * Keeps MyFragmentTabhost's radio group in step with the page controller by clicking the radio
 * child at the selected index; nothing happens while radioGroup is null.
 */
package com.fenroria.kangjian.view;

import com.fenroria.kangjian.adapter.FragmentPageController;

final class TabSelectCallback implements FragmentPageController.OnPageSelectedListener {

        final MyFragmentTabhost tabhost;

        TabSelectCallback(MyFragmentTabhost mytabhost) {
            tabhost=mytabhost;
        }

        @Override
        public final void onSelected(int i) {
            if (tabhost.radioGroup != null)
                tabhost.radioGroup.getChildAt(i).performClick();
        }
    }
