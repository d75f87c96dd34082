package com.fenroria.kangjian.adapter;

import android.widget.CompoundButton;

/**
 * Created per bind by ItemCheckAdapter.getView, holding that row's position for the adapter's
 * listener.
 */
final class ItemCheckedChangeListener
        implements CompoundButton.OnCheckedChangeListener {
  
  private final int position;
  final ItemCheckAdapter owner;

  ItemCheckedChangeListener(ItemCheckAdapter owner, int pos) {
    this.owner = owner;
    this.position = pos;
  }

  @Override
  public final void onCheckedChanged(CompoundButton cb, boolean isChecked) {
    if (owner.listener != null) {
      ItemCheckAdapter.ItemCheckListener localItemCheckListener = 
              owner.listener;
      int pos = this.position;
    }
  }
}
