/*
 * Serves a fixed list of prebuilt views to a ViewPager and uses each view itself as the page key,
 * so isViewFromObject is an identity check.
 */
package com.fenroria.kangjian.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class ViewPagerAdapter extends PagerAdapter
{
  public Context context;
  public List<View> views;

  public ViewPagerAdapter(Context context, List<View> views)
  {
    this.context = context;
    this.views = views;
  }

  @Override
  public final void destroyItem(ViewGroup container, int position, Object item)
  {
    // Detaches the page view, but the view stays in the list so instantiateItem can add it again
    // later.
    container.removeView(this.views.get(position));
  }

  @Override
  public final int getCount()
  {
    return this.views != null ? this.views.size() : 0;
  }

  /**
   * This overload only returns the view and does not attach it to the container.
   */
  @Override
  public final Object instantiateItem(View container, int position)
  {
    return this.views.get(position);
  }

  @Override
  public final Object instantiateItem(ViewGroup container, int position)
  {
    // A position beyond the list yields null without adding anything.
    if (position >= this.views.size()) {
      return null;
    }
    container.addView(this.views.get(position));
    return this.views.get(position);
  }

  @Override
  public final boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }
}
