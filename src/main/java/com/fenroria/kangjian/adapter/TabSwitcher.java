/*
 * Switches tabs by keeping every fragment and showing only the selected one. A RadioGroup drives
 * it: when a button is checked, onCheckedChanged finds its child index and calls selectTab with
 * it. selectTab pauses the current fragment, resumes or adds the selected one, then shows it and
 * hides all the others. The button's index and the fragment's index must match in order.
 */
package com.fenroria.kangjian.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.fenroria.kangjian.R;

import java.util.List;

public final class TabSwitcher implements RadioGroup.OnCheckedChangeListener {

    public interface OnTabSelectedListener {
        void onTabSelected(final int index);
    }

    private FragmentManager fragmentManager;
    private RadioGroup group;
    private List<Fragment> fragments;

    private int containerId;
    /**
     * Index of the fragment shown last; selectTab pauses it before switching.
     */
    private int currentIndex = 0;
    /**
     * Set only in onCheckedChanged, so calling selectTab directly does not change it or the
     * checked button.
     */
    private int selectedIndex = 0;

    private OnTabSelectedListener listener;

    public TabSwitcher(
            final FragmentManager fragmentManager,
            final RadioGroup group,
            final List<Fragment> fragments,
            final int defIndex) {
        // Uses the mframelayout container and no listener.
        this(fragmentManager, group, fragments, R.id.mframelayout, null, defIndex);
    }

    // Custom container, no listener, starts at the first tab.
    public TabSwitcher(
            final FragmentManager fragmentManager,
            final RadioGroup group,
            final List<Fragment> fragments,
            int containerId,
            byte unused) {
        this(fragmentManager, group, fragments, containerId, null, 0);
    }

    public TabSwitcher(
            final FragmentManager fragmentManager,
            final RadioGroup group,
            final List<Fragment> fragments,
            final int containerId,
            final OnTabSelectedListener listener,
            final int defIndex) {
        this.fragmentManager = fragmentManager;
        this.group = group;
        this.fragments = fragments;
        this.containerId = containerId;

        this.group.setOnCheckedChangeListener(this);
        // The default index wraps around the fragment count. For example, with 3 fragments a
        // defIndex of 4 clicks child 1. An empty list throws ArithmeticException.
        this.group.getChildAt(defIndex % fragments.size()).performClick();

        // The listener is assigned after the initial click, so it is not told about the starting
        // tab.
        this.listener = listener;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void selectTab(final int position) {
        Fragment selectFragment = fragments.get(position);
        // onPause and onResume are called directly on the fragments.
        fragments.get(currentIndex).onPause();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (selectFragment.isAdded()) {
            selectFragment.onResume();
        } else {
            // A fragment that is not yet added is removed and then added to the container in the
            // same transaction.
            ft.remove(selectFragment);
            ft.add(containerId, selectFragment);
        }
        // Every fragment gets its own show or hide transaction, each committed before the add
        // transaction above.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            FragmentTransaction ts = fragmentManager.beginTransaction();
            if (position == i) {
                ts.show(fragment);
            } else {
                ts.hide(fragment);
            }
            ts.commit();
        }

        if (listener != null) {
            listener.onTabSelected(position);
        }

        currentIndex = position;
        // The add or resume transaction is committed last, after the listener has been called and
        // currentIndex updated.
        ft.commit();
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, final int checkedId) {
        if (fragments != null) {
            // A cleared group reports -1, which matches no child, so nothing is switched.
            for (int i = 0; i < this.group.getChildCount(); i++) {
                if (this.group.getChildAt(i).getId() == checkedId) {
                    selectedIndex = i;
                    selectTab(i);
                }
            }
        }
    }
}
