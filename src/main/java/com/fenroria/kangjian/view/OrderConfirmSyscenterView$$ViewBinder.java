/*
 * ButterKnife binder for OrderConfirmSyscenterView. It binds the center text and the date field,
 * and attaches a ButterKnifeClickListener to the date view. unbind clears both fields but leaves
 * the listener on the view.
 */
package com.fenroria.kangjian.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenroria.kangjian.R;

public class OrderConfirmSyscenterView$$ViewBinder<T extends OrderConfirmSyscenterView> implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T t, Object source)
  {
    t.txt_center = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_center, "field 'txt_center'"), R.id.txt_center, "field 'txt_center'"));
    // The date view is looked up once and used both for the field and for the click listener.
    View dateView = (View)finder.findRequiredView(source, R.id.txt_date, "field 'txt_date' and method 'onViewClick'");
    t.txt_date = ((EditText)finder.castView(dateView, R.id.txt_date, "field 'txt_date'"));
    dateView.setOnClickListener(new ButterKnifeClickListener(this, t));
  }

  @Override
  public void unbind(T t)
  {
    t.txt_center = null;
    t.txt_date = null;
  }
}
