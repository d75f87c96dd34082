/*
 * Shows the user's own self-checks in a two-tab pager. onCreate reads the "selectPage" extra, sets
 * the layout, lets initView find the pager and tab strip and set up the strip, then requests the
 * user's questionnaire instances with the login token and client id, handing the reply to
 * QuestionnaireInstanceCallback. initPager attaches a CheckPagerAdapter and needs initView to have
 * run first, since it uses pager and tabStrip.
 */
package com.fenroria.kangjian.ui.selfcheck;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.framework.gloria.util.DeviceUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.selfcheck.SelfCheck;
import com.fenroria.kangjian.common.manager.JsonApiClient;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.fragment.selfcheck.SelfCheckIndexFragment;
import com.fenroria.kangjian.fragment.selfcheck.SelfCheckListFragment;
import com.fenroria.kangjian.ui.base.BaseFragmentActivity;
import com.fenroria.kangjian.widget.pagerSlidingTabStrip.PagerSlidingTabStrip;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的自查
 */
public class SelfCheckMyCheck extends BaseFragmentActivity {

    PagerSlidingTabStrip tabStrip;

    SelfCheck selfCheck;

    ViewPager pager;

    /**
     * SelfCheckResultPage opens this screen with selectPage 1; without the extra it stays 0.
     */
    int selectPage = 0;

    /**
     * 初始化分页并切换到指定页
     */
    void initPager() {
        // The adapter gets the support fragment manager, which keeps the created tab fragments.
        pagerAdapter = new CheckPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        tabStrip.a(pager);
        // Nothing more is done for page 0, the first tab.
        if (selectPage != 0) {
            tabStrip.a(selectPage);
        }
    }

    /**
     * Gives other code read access to the selfCheck held by this activity.
     */
    public final SelfCheck getSelfCheck() {
        return selfCheck;
    }


    /**
     * 初始化组件
     */
    @Override
    protected final void initView() {
        super.initView();
        pager = (ViewPager) findViewById(R.id.pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabStrip.b(DeviceUtil.dip2px(1.0F));
        tabStrip.a();
        tabStrip.b();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is read before the layout and views are set up, so initPager can use it later.
        selectPage = getIntent().getIntExtra("selectPage", 0);
        setContentView(R.layout.selfcheck_docheck);
        initView();
        Map<String, Object> params = new HashMap<String, Object>();
        // The request carries the current login token and client id, so the reply covers the
        // signed-in user.
        params.put("_TOKEN", UserManager.getToken());
        params.put("clientId", UserManager.getClientId());
        params.put("_BIZCODE", "0009");
        JsonApiClient.requestJsonWithQuery(String.format("/%s/selfcheck/questionnaireInstance.json", "1"), params,
                new QuestionnaireInstanceCallback(this));
    }

    public final class CheckPagerAdapter extends FragmentPagerAdapter {

        public CheckPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Two tabs, so getItem and getPageTitle are asked only for positions 0 and 1.
         */
        public final static int COUNT = 2;

        @Override
        public final int getCount() {
            return COUNT;
        }

        @Override
        public final Fragment getItem(int pos) {
            // Position 0 is the list of checks, and every other position gets the index fragment;
            // FragmentPagerAdapter calls this only when it holds no fragment for that position.
            if (pos == 0) {
                return new SelfCheckListFragment();
            }
            return new SelfCheckIndexFragment();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "";
            }
            return "";
        }
    }


    CheckPagerAdapter pagerAdapter;
}
