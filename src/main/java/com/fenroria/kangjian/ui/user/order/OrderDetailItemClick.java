/*
 * Item click listener for the exam item list. It fetches the tapped HealthExamItem from the
 * adapter and shows that item's inspection significance through the detail activity.
 */
package com.fenroria.kangjian.ui.user.order;

import android.view.View;
import android.widget.AdapterView;

import com.fenroria.kangjian.bean.packages.HealthExamItem;

final class OrderDetailItemClick implements AdapterView.OnItemClickListener {
  final OrderDetailActivity target;

  OrderDetailItemClick(OrderDetailActivity target) {
    this.target = target;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The cast requires every adapter item to be a HealthExamItem.
    HealthExamItem item = (HealthExamItem) parent.getAdapter().getItem(position);
    OrderDetailActivity.showCheckMeaning(target, item.getInspectionSignificance());
  }
}
