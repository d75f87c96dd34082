/*
 * Hosts a fragment pager together with a row of radio-button tabs and an optional sliding
 * indicator under the tabs. Callers hand over the pages with setPages, may call enableIndicator,
 * and then call setupTabs. setupTabs inflates the top or bottom layout, builds one equal-width tab
 * per page, and attaches a FragmentPageController with a TabSelectCallback listener to the pager.
 * Each tab's id equals its page index, so onCheckedChanged can use the checked id directly as the
 * child position and the pager item when it moves the indicator and the pager.
 */
package com.fenroria.kangjian.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.framework.gloria.util.DeviceUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter.FragmentPageController;
import com.fenroria.kangjian.common.util.ToastUtil2;
import com.fenroria.kangjian.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentTabhost extends FrameLayout implements RadioGroup.OnCheckedChangeListener {
    private ViewPager viewPager;
    RadioGroup radioGroup;
    private List<BaseFragment> pages;
    private ImageView indicator;
    /**
     * Left edge of the tab checked last. The next indicator animation starts from here.
     */
    private float lastIndicatorX;
    private boolean indicatorEnabled;
    private FragmentPageController pagerAdapter;
    /**
     * Defaults to true and picks which of the two layouts setupTabs inflates.
     */
    private boolean navOnTop = true;
    /**
     * When non-empty, setupTabs takes its buttons from here by index instead of inflating them.
     * The list must then hold at least one entry per page, or get(idx) throws.
     */
    private List<MyRadioButton> tabButtons = new ArrayList<MyRadioButton>();

    public MyFragmentTabhost(Context context) {
        super(context);
    }

    public MyFragmentTabhost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The layout is added before the page check. With no pages, the empty nav and pager stay on
     * screen and only a toast is shown.
     */
    public final void setupTabs() {
        View view;
        if (navOnTop) {
            view = LinearLayout.inflate(getContext(), R.layout.view_tabhost_nav_top, null);
        } else {
            view = LinearLayout.inflate(getContext(), R.layout.view_tabhost_nav_bottom, null);
        }
        radioGroup = (RadioGroup) view.findViewById(R.id.tabs_nav);
        indicator = (ImageView) view.findViewById(R.id.tabs_nav_indicator);
        viewPager = (ViewPager) view.findViewById(R.id.tab_content);
        this.addView(view);

        if (pages == null || pages.size() == 0) {
            ToastUtil2.show("页面个数为0");
            return;
        }
        int count = pages.size();
        // Integer division that drops any remainder. For example, a 1080 px screen with 4 pages
        // gives 270 px per tab, and 7 pages gives 154 px with 2 px left over.
        int width = DeviceUtil.getScreenWidth() / count;
        if (indicatorEnabled) {
            indicator.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = indicator.getLayoutParams();
            params.width = width;
            indicator.setLayoutParams(params);
        }
        // Clears whatever children the inflated group already holds, so it ends up with exactly
        // one tab per page.
        radioGroup.removeAllViews();

        for (int idx = 0; idx < count; idx++) {
            MyRadioButton item;
            if (tabButtons != null && tabButtons.size() > 0) {
                item = (MyRadioButton) tabButtons.get(idx);
            } else {
                item = (MyRadioButton) LinearLayout.inflate(this.getContext(), R.layout.tab_nav_item, null);
            }
            // A height of -1 is MATCH_PARENT.
            item.setLayoutParams(new LinearLayout.LayoutParams(width, -1));
            // Tab ids equal page indexes. onCheckedChanged depends on this to map a checked id to
            // a child and to a pager item.
            item.setId(idx);

            BaseFragment page = pages.get(idx);
            // Text already set on a supplied button takes priority over the page title.
            if (TextUtils.isEmpty(item.getText())) {
                item.setText(page.getTitle());
            }
            radioGroup.addView(item);
        }

        // The host must live in a FragmentActivity, or this cast throws.
        pagerAdapter = new FragmentPageController(((FragmentActivity) getContext()).getSupportFragmentManager(), viewPager, pages);
        pagerAdapter.setListener(new TabSelectCallback(this));
        radioGroup.setOnCheckedChangeListener(this);
        // Checking tab 0 fires onCheckedChanged, which selects the first page and records its left
        // edge.
        radioGroup.check(0);
    }

    public final void setPages(List<BaseFragment> pages) {
        this.pages = pages;
    }

    public final void enableIndicator() {
        indicatorEnabled = true;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        radioGroup.check(checkedId);
        // The checked id is used as a child position. Before the first layout pass, getLeft() is
        // still 0.
        float toPos = radioGroup.getChildAt(checkedId).getLeft();
        if (indicatorEnabled) {
            // Slides only on the x axis. For example, moving from tab 0 to tab 1 with 270 px tabs
            // animates from 0 to 270 over 200 ms.
            TranslateAnimation translateAnimation = new TranslateAnimation(lastIndicatorX, toPos, 0F, 0F);
            translateAnimation.setDuration(200);
            translateAnimation.setFillAfter(true); // 设置一个动画效果执行完毕后，View对象保留在终止的位置。
            this.indicator.startAnimation(translateAnimation);
        }
        // Recorded even while the indicator is disabled, so the position always tracks the current
        // tab.
        this.lastIndicatorX = toPos;
        viewPager.setCurrentItem(checkedId);
    }
}
