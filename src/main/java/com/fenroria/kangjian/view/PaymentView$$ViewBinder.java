/*
 * ButterKnife binder that puts the layout_payment LinearLayout into PaymentView.layoutGroup,
 * failing if it is missing or of the wrong type. unbind clears the field.
 */
package com.fenroria.kangjian.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.fenroria.kangjian.R;

public class PaymentView$$ViewBinder<T extends PaymentView> implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T t, Object source)
  {
    t.layoutGroup = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout_payment, "field 'layoutGroup'"), R.id.layout_payment, "field 'layoutGroup'"));
  }

  @Override
  public void unbind(T t)
  {
    t.layoutGroup = null;
  }
}
