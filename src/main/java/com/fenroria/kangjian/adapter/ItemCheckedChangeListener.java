/*
 * Checked-change listener that remembers the row position it was created for and, on each change,
 * reads the owning ItemCheckAdapter's listener when one is set.
 */
package com.fenroria.kangjian.adapter;

import android.widget.CompoundButton;

final class ItemCheckedChangeListener
        implements CompoundButton.OnCheckedChangeListener {
  
  private final int position;
  final ItemCheckAdapter owner;

  ItemCheckedChangeListener(ItemCheckAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public final void onCheckedChanged(CompoundButton cb, boolean isChecked) {
    if (owner.listener != null) {
      ItemCheckAdapter.ItemCheckListener listener = 
              owner.listener;
      int pos = this.position;
    }
  }
}
