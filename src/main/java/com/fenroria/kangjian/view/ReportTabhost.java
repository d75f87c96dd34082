/*
 * Builds a report page's tab strip: one radio button per fragment in the list, a triangle
 * indicator drawn beneath them, and a ViewPager showing the fragments. Callers set the fragment
 * manager and the list, then call init, which inflates the layout, creates the buttons and wires
 * both listeners. Checking a tab moves the indicator and the pager, and swiping the pager clicks
 * the matching tab, so tabs and pages stay in step whichever side changes first. Each button's id
 * equals its list position, and both listeners rely on that to map between tab and page.
 */
package com.fenroria.kangjian.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.framework.gloria.util.DeviceUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.common.util.ToastUtil2;
import com.fenroria.kangjian.ui.base.BaseFragment;

import java.util.List;

/**
 * 报告页Tab组件 包括一列单选选项卡和内容容器
 *
 */
public class ReportTabhost extends FrameLayout implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Passed to the pager adapter, so it must be set before init.
     */
    private FragmentManager fragmentManager;
    /**
     * Fragments shown as pages; each also supplies its tab's title and icon.
     */
    private List<BaseFragment> items;
    private TriangleNavView indicator; // 指示器
    /**
     * Screen width minus 10 dp on each side; every tab gets an equal share of it.
     */
    private int contentWidth;

    private ViewPager  viewPager;
    private RadioGroup navGroup;
    private ReportPagerAdapter pagerAdapter;

    public ReportTabhost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReportTabhost(Context context) {
        super(context);
    }

    public final ReportTabhost setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public final ReportTabhost setItems(List<BaseFragment> items) {
        this.items = items;
        return this;
    }

    /**
     * Needs setItems and setFragmentManager called first, and a FragmentActivity as the context,
     * because the context is cast to read the screen size. With a null or empty list only a toast
     * is shown, and no tabs, adapter or listeners are set up.
     */
    public final void init() {
        View v = View.inflate(getContext(), R.layout.report_tab_nav_top, null);
        navGroup = (RadioGroup) v.findViewById(R.id.tabs_nav);
        indicator = (TriangleNavView) v.findViewById(R.id.tabs_nav_indicator);
        viewPager = (ViewPager) v.findViewById(R.id.tab_content);

        addView(v);

        if(null == items || items.size() == 0) {
            ToastUtil2.show("");
        }else {
            DisplayMetrics metrics = new DisplayMetrics();
            ((FragmentActivity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int len = items.size();
            contentWidth = metrics.widthPixels - 2 * DeviceUtil.dip2px(10);
            int w = contentWidth/len;

            ViewGroup.LayoutParams lp = indicator.getLayoutParams();
            // The indicator spans the full screen, so the offsets computed in onCheckedChanged are
            // measured from the screen's left edge.
            lp.width = metrics.widthPixels;
            indicator.setLayoutParams(lp);

            int left = DeviceUtil.dip2px(5);
            for (int i = 0; i < len; i++) {
                MyRadioButton navBtn = (MyRadioButton) View.inflate(getContext(), R.layout.report_tab_nav_item,
                        null);
                navBtn.setLayoutParams(new LinearLayout.LayoutParams(w,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                // The id doubles as the tab's position; onCheckedChanged and onPageSelected both
                // find buttons through it.
                navBtn.setId(i);

                BaseFragment fragment = items.get(i);
                navBtn.setText(fragment.getTitle());

                // The fragment's getIndex value is used as a drawable resource id for the tab
                // icon. Bounds are set because setCompoundDrawables draws with whatever bounds the
                // drawable already has.
                Drawable drawable= getResources().getDrawable(fragment.getIndex());
                drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                navBtn.setCompoundDrawables(null, drawable, null, null);

                navBtn.setCompoundDrawablePadding(left);
                navGroup.addView(navBtn);

            }

            pagerAdapter = new ReportPagerAdapter(this.fragmentManager);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(0);
            viewPager.setOnPageChangeListener(this);
            // Keeps up to two pages on each side of the current one alive.
            viewPager.setOffscreenPageLimit(2);
            navGroup.setOnCheckedChangeListener(this);
            // Checking the first tab runs onCheckedChanged, which places the indicator under it.
            navGroup.check(0);
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        MyRadioButton btnCheck = (MyRadioButton) navGroup.getChildAt(checkedId);
        int x = (int) (btnCheck.getLeft());
        // Example: a 1080 px screen where dip2px(10) returns 30 gives contentWidth 1020; with 3
        // tabs w is 340, so tab 1 puts the apex at 340 + 170 + 30 = 540, the screen centre. The
        // added 10 dp restores the left margin taken off contentWidth.
        int w = contentWidth/items.size();
        // 指示器三角形位于选中选项卡的中心
        int v = w * checkedId + w/2 + DeviceUtil.dip2px(10);

        indicator.setOffset(v);
        viewPager.setCurrentItem(checkedId);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Guards calls made before init. Clicking the button checks it, which runs
        // onCheckedChanged to move the indicator and request the page that was just selected.
        if (navGroup != null) {
            View v = navGroup.getChildAt(position);
            v.performClick();

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    final class ReportPagerAdapter extends FragmentPagerAdapter {
        public ReportPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
        // Zero pages when no list has been set.
        return items != null ? items.size() : 0;
        }

        @Override
        public final Fragment getItem(int position) {
            Fragment fragment = items != null ? (Fragment) items.get(position) : null;
            return fragment;
        }

    }
}
