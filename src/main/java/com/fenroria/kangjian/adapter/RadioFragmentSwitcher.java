/*
 * Links a RadioGroup's buttons to fragments by position. Checking the i-th child replaces the
 * container's content with fragments.get(i). The constructor registers itself as the group's
 * listener and clicks the first button so the first fragment is shown straight away. Because it
 * uses replace, the previous fragment is removed from the container on each switch.
 */
package com.fenroria.kangjian.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

public final class RadioFragmentSwitcher implements RadioGroup.OnCheckedChangeListener {

    private FragmentManager fragmentManager;
    private RadioGroup group;
    private List<Fragment> fragments;
    private int containerId;
    private int currentIndex = 0;

    public RadioFragmentSwitcher(
            FragmentManager fragmentManager,
            RadioGroup group,
            List<Fragment> fragments,
            int containerId) {
        this.fragmentManager = fragmentManager;
        this.group = group;
        this.fragments = fragments;
        this.containerId = containerId;

        this.group.setOnCheckedChangeListener(this);
        // The click checks the first button. When that button was not already checked, the group
        // fires onCheckedChanged, which shows the first fragment.
        this.group.getChildAt(0).performClick();
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, final int checkedId) {
        if (fragments != null) {
            // Child index i selects fragment i, so the group's buttons must be in the same order
            // as the fragment list. A checked button past the end of the list throws
            // IndexOutOfBoundsException.
            for (int i = 0; i < this.group.getChildCount(); i++) {
                if (this.group.getChildAt(i).getId() == checkedId) {
                    Fragment fragment = fragments.get(i);
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.replace(containerId, fragment);
                    currentIndex = i;
                    ft.commit();
                }
            }
        }
    }
}
