/*
 * Loads the user's check report and shows it as one tab per office. initView binds the loading
 * view, pager and tab strip, then requests the report with the user's token and client id.
 * CheckOfficeCallback fills checkOffices and then either creates and attaches
 * CheckOfficePagerAdapter or shows the empty state. Each page is a CheckItemFragment built from
 * that office's CheckInfo list.
 */
package com.fenroria.kangjian.fragment.unusualtarget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.framework.gloria.util.DeviceUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.report.CheckInfo;
import com.fenroria.kangjian.bean.report.CheckOffice;
import com.fenroria.kangjian.common.manager.ApiRequest;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.view.LoadingControlView;
import com.fenroria.kangjian.widget.pagerSlidingTabStrip.PagerSlidingTabStrip;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 检查报告的所有项目
 * 
 */
public final class ReportTabFragment extends BaseFragment {

	LoadingControlView loadingView;

	PagerSlidingTabStrip tabs;

	ViewPager pager;

	/**
	 * Null until the callback parses a reply; the pager adapter reads it for the page count, the
	 * pages and the titles.
	 */
	List<CheckOffice> checkOffices;

	// 页adapter
	CheckOfficePagerAdapter pagerAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.mydoc_all_target_list, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	/** 初始化本地view */
	@Override
	protected void initView() {
		super.initView();

		loadingView = (LoadingControlView) getView().findViewById(R.id.view_load);
		pager = (ViewPager) getView().findViewById(R.id.pager);
		tabs = (PagerSlidingTabStrip) getView().findViewById(R.id.tabs);
		tabs.b(DeviceUtil.dip2px(1));
		tabs.a();
		tabs.b();

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("_TOKEN", UserManager.getToken());
		param.put("clientId", UserManager.getClientId());
		param.put("_BIZCODE", "0004");
		ApiRequest.requestWithQuery("/app/mydoc.json", param, new CheckOfficeCallback(ReportTabFragment.this, getActivity()));
	}

	/**
	 * Non-static inner class, so the callback creates it through the fragment instance (owner.new)
	 * and it reads checkOffices directly.
	 */
	public final class CheckOfficePagerAdapter extends FragmentPagerAdapter {

		public CheckOfficePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// A null list gives zero pages, so getItem and getPageTitle are only asked for
			// positions in a loaded list.
			return checkOffices != null ? checkOffices.size() : 0;
		}

		@Override
		public Fragment getItem(int position) {
			List<CheckInfo> checkInfos = checkOffices.get(position).getPhyCheckInfoDtos();
			Fragment fragment = CheckItemFragment.newInstance(checkInfos);
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return checkOffices.get(position).getDeptMessyName();
		}
	}
}
