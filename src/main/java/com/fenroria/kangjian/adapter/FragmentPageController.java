/*
 * Pages a ViewPager with fragments, using each fragment's root view as the page object. When a
 * page is needed, instantiateItem adds the fragment to the FragmentManager without a container and
 * then attaches its view to the pager. destroyItem only detaches the view, so the fragment stays
 * added and can be shown again. As the page change listener, it calls onPause on the page being
 * left and onResume on the new one, then informs the OnPageSelectedListener.
 */
package com.fenroria.kangjian.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.fenroria.kangjian.ui.base.BaseFragment;

import java.util.List;

/**
 * Fragment控制器。
 */
public final class FragmentPageController extends PagerAdapter implements ViewPager.OnPageChangeListener {

    public interface OnPageSelectedListener {
        void onSelected(final int index);
    }

    private FragmentManager fragmentManager;
    private List<BaseFragment> pages;
    private ViewPager viewPager;
    /**
     * Index of the page last reported as selected; it starts at 0 so the first selection pauses
     * page 0.
     */
    private int currentPosition = 0;

    private OnPageSelectedListener listener;

    public final void setListener(final OnPageSelectedListener listener) {
        this.listener = listener;
    }

    public FragmentPageController(final FragmentManager fragmentManager, final ViewPager viewPager, final List<BaseFragment> pages) {
        this.fragmentManager = fragmentManager;
        this.pages = pages;
        this.viewPager = viewPager;
        // Construction wires the pager to this object as both adapter and page change listener.
        // setOnPageChangeListener replaces any listener set before.
        this.viewPager.setAdapter(this);
        this.viewPager.setOnPageChangeListener(this);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position).getView());
    }

    @Override
    public final int getCount() {
        return pages != null ? pages.size() : 0;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = pages.get(position);
        if (!fragment.isAdded()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // The tag is the fragment's simple class name, so two pages of the same class share a
            // tag.
            ft.add(fragment, fragment.getClass().getSimpleName());
            ft.commit();
            // commit runs later by default. Executing pending transactions here creates the
            // fragment's view now, so getView below is non-null.
            fragmentManager.executePendingTransactions();
        }
        // addView throws if the view already has a parent, so the view is attached only when it is
        // detached.
        if (fragment.getView().getParent() == null) {
            container.addView(fragment.getView());
        }
        // The view itself is the page key, matched by identity in isViewFromObject.
        return fragment.getView();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
        if (listener != null) {
            // scroll state is not forwarded to the listener
        }
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        if (listener != null) {
            // scroll progress is not forwarded to the listener
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // Lifecycle callbacks are called directly. Example: moving from page 0 to page 2 calls
        // page 0's onPause and page 2's onResume (if added), and currentPosition becomes 2.
        pages.get(currentPosition).onPause();

        // A page whose fragment has not been added yet is not resumed.
        if (pages.get(position).isAdded()) {
            pages.get(position).onResume();
        }
        currentPosition = position;

        if (listener != null) {
            listener.onSelected(position);
        }
    }
}
