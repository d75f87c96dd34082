/*
 * Lists checkable examination items by id, looks each one up through ItemKnowledgeManager, and
 * binds its name, price, check state and weekly limit into a recycled row. Rows are cached with a
 * view holder stored in the view's tag. Each bind attaches a fresh ItemCheckedChangeListener that
 * carries the row position and reads this adapter's listener field.
 */
package com.fenroria.kangjian.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.packages.KnowledgeHealthExamItem;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.common.util.ViewUtil;
import com.fenroria.kangjian.common.manager.ItemKnowledgeManager;

import java.util.List;

public final class ItemCheckAdapter extends BaseListAdapter<Integer>
{
  /**
   * Package-private so ItemCheckedChangeListener can read it, and it may be null.
   */
  ItemCheckListener listener;

  public interface ItemCheckListener
  {
  }

  public ItemCheckAdapter(Context context, List<Integer> items)
  {
    super(context, items);
  }
  
  private void setCheckBoxIcon(CheckBox cb, int resId)
  {
    // Bounds are set from the drawable's minimum size because setCompoundDrawables requires a
    // drawable whose bounds are already set.
    Drawable drawable = getContext().getResources().getDrawable(resId);
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    cb.setCompoundDrawables(drawable, null, null, null);
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    KnowledgeHealthExamItem kitem;
    ItemViewHolder vh;
    if (convertView == null) {
      convertView = LinearLayout.inflate(
              getContext(), R.layout.tc_choose_item_item, null);
      vh = new ItemViewHolder();
      vh.checkBox = (CheckBox)convertView.findViewById(R.id.item_checkbox);
      vh.nameView = ((TextView)convertView.findViewById(R.id.item_name));
      vh.priceView = ((TextView)convertView.findViewById(R.id.item_amt));
      vh.limitView = ((TextView)convertView.findViewById(R.id.txt_limit));
      vh.limitView2 = ((TextView)convertView.findViewById(R.id.txt_limit2));
      vh.limitLayout = ((LinearLayout)convertView.findViewById(R.id.layout_limit));
      convertView.setTag(vh);
    } else {
      vh = (ItemViewHolder)convertView.getTag();
    }
    
    // The list holds ids, not items, so the details come from ItemKnowledgeManager on every bind.
    Integer itemId = getItems().get(position);
    kitem = ItemKnowledgeManager.getProject(itemId);

    // The listener is replaced before setChecked below, so a state change made while binding is
    // reported with this row's position rather than a stale one from the recycled view.
    vh.checkBox.setOnCheckedChangeListener(
          new ItemCheckedChangeListener(this, position));
    
    if (kitem.isChangeable())
    {
      ViewUtil.enable(vh.checkBox);
      setCheckBoxIcon(vh.checkBox, R.drawable.cb_bg_selector);
    }
    else
    {
      ViewUtil.disable(vh.checkBox);
      setCheckBoxIcon(vh.checkBox, R.drawable.cb_disable_bg_selector);
    }
    if (kitem.isChecked())
      vh.checkBox.setChecked(true);
    else {
      vh.checkBox.setChecked(false);
    }
    vh.nameView.setText(kitem.getItem());
    vh.priceView.setText(DateFormatUtil.formatPrice(kitem.getPrice()));
    // Both branches set visibility because a recycled row may still show the limit from a previous
    // item.
    if (!StringUtil.isEmpty(kitem.getWeekLimit()))
    {
      vh.limitLayout.setVisibility(View.VISIBLE);
      vh.limitView.setText("每周" + DateFormatUtil.formatWeekLimit(kitem.getWeekLimit()));
      vh.limitView2.setText("此项无法检查");
    } else {
      vh.limitLayout.setVisibility(View.GONE);
    }return convertView;
  }

  final class ItemViewHolder
  {
    public CheckBox checkBox;
    public LinearLayout limitLayout;
    public TextView limitView;
    public TextView limitView2;
    public TextView nameView;
    public TextView priceView;

    ItemViewHolder()
    {
    }
  }
}
