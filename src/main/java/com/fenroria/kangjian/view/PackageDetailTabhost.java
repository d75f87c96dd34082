/*
 * Header for a package detail screen, with an ad image above a row of tabs. Tab selection is
 * handled by a TabSwitcher that places fragments into the mframelayout container. The constructors
 * inflate the layout and create a PackageTabAnimListener bound to this host. Callers then call
 * setPages and setupTabs, which build equal-width transparent tabs with white text and pass them,
 * along with the pages and listener, to the TabSwitcher. The tab row, indicator and lastIndicatorX
 * are package-private.
 */
package com.fenroria.kangjian.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.framework.gloria.util.DeviceUtil;
import com.framework.gloria.view.NetImageView;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter.TabSwitcher;
import com.fenroria.kangjian.common.util.ToastUtil2;
import com.fenroria.kangjian.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class PackageDetailTabhost extends FrameLayout {
    RadioGroup tabsNav;
    ImageView indicator;
    TabSwitcher.OnTabSelectedListener pageListener;
    private List<Fragment> pages;
    private NetImageView advImage;
    private TabSwitcher tabSwitcher;
    float lastIndicatorX;
    /**
     * When non-empty, buttons are taken from here by index, so the list needs at least one entry
     * per page.
     */
    private List<MyRadioButton> tabButtons = new ArrayList<MyRadioButton>();

    public PackageDetailTabhost(Context context) {
        super(context);
        pageListener = new PackageTabAnimListener(this);
        initView();
    }

    public PackageDetailTabhost(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageListener = new PackageTabAnimListener(this);
        initView();
    }

    /**
     * Horizontal-only slide of 200 ms that stays at its end position. fromX is unboxed, so it must
     * not be null.
     */
    static Animation createTranslateAnimation(Float fromX, float toX) {
        TranslateAnimation animation = new TranslateAnimation(fromX.floatValue(), toX, 0F, 0F);
        animation.setDuration(200);
        animation.setFillAfter(true);
        return animation;
    }

    private void initView() {
        View view = LinearLayout.inflate(getContext(), R.layout.package_detail_tabhost, null);
        tabsNav = (RadioGroup) view.findViewById(R.id.tabs_nav);
        indicator = (ImageView) view.findViewById(R.id.tabs_nav_indicator);
        advImage = (NetImageView) view.findViewById(R.id.img_adv);
        this.addView(view);
    }

    public final void setupTabs() {
        // Unlike MyFragmentTabhost, the layout is already attached by the constructor, so an empty
        // page list leaves just the header and a toast.
        if (pages == null || pages.size() == 0) {
            ToastUtil2.show("页面个数为0");
            return;
        }
        int count = pages.size();
        // Integer division. For example, a 1080 px screen with 3 pages gives 360 px per tab and
        // indicator width.
        int width = DeviceUtil.getScreenWidth() / count;
        indicator.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = indicator.getLayoutParams();
        params.width = width;
        indicator.setLayoutParams(params);
        tabsNav.removeAllViews();

        for (int idx = 0; idx < count; idx++) {
            MyRadioButton item;
            if (tabButtons != null && tabButtons.size() > 0) {
                item = (MyRadioButton) tabButtons.get(idx);
            } else {
                item = (MyRadioButton) LinearLayout.inflate(this.getContext(), R.layout.tab_nav_item, null);
            }
            item.setLayoutParams(new LinearLayout.LayoutParams(width, -1));
            item.setId(idx);
            // A single text color set here replaces any checked-state color list MyRadioButton
            // installed, so these tabs show white text whether checked or not.
            item.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            item.setTextColor(getResources().getColor(R.color.white));

            pages.get(idx);
            Fragment fragment = pages.get(idx);
            if (TextUtils.isEmpty(item.getText())) {
                // When a button has no text, its page must be a BaseFragment, or this cast throws.
                item.setText(((BaseFragment) fragment).getTitle());
            }
            tabsNav.addView(item);
        }

        // The host must live in a FragmentActivity, or the cast throws.
        tabSwitcher = new TabSwitcher(((FragmentActivity) getContext()).getSupportFragmentManager(), tabsNav, pages, R.id.mframelayout, pageListener, 0);
    }

    public final void setAdvImageUrl(String s) {
        // Appends a fixed suffix. For example, "a/b.jpg" becomes "a/b.jpg@!img2", and a null
        // argument becomes "null@!img2".
        advImage.setImageUrl((new StringBuilder()).append(s).append("@!img2").toString());
    }


    public final void setPages(List<Fragment> fragments) {
        this.pages = fragments;
    }
}
