/*
 * Makes radio buttons spread over several rows act as one group: checking the button at index
 * records that index in the outer group's checkedIndex and clears the other buttons.
 */
package com.fenroria.kangjian.view;

import android.widget.CompoundButton;

final class RowCheckListener implements CompoundButton.OnCheckedChangeListener
{

    final MuiltRowRadioGroup.RowGroupHolder group;
    private final int index;

    RowCheckListener(MuiltRowRadioGroup.RowGroupHolder group, int index) {
        super();
        this.group=(group);
        this.index=(index);
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked)
    {
        // Unchecks are ignored, including those that uncheckOthers causes, so clearing the others
        // does not loop back here.
        if (checked) {
            group.outer.checkedIndex = index;
            group.outer.uncheckOthers(index);
        }
    }
}
