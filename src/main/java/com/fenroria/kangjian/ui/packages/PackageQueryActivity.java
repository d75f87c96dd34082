/*
 * Hosts three query pages, a package query, an exam query and a package search, switched through
 * TabSwitcher by a header radio group. onCreate replaces the shared package and center request
 * objects in AppCache before building the pages, so the pages start from new request objects.
 * search sends a query to the page selected as tab 0 or 1. The right header button jumps to the
 * search page, and the submit button opens order entry through UserManager.
 */
package com.fenroria.kangjian.ui.packages;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter.TabSwitcher;
import com.fenroria.kangjian.bean.mec.HealthExamCenterRequest;
import com.fenroria.kangjian.bean.packages.HealthExamPackageRequest;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.fragment.exam.ExamQueryFragment;
import com.fenroria.kangjian.fragment.examitem.PackageQueryFragment;
import com.fenroria.kangjian.fragment.examitem.PackageSearchFragment;
import com.fenroria.kangjian.ui.base.BaseFragmentActivity;
import com.fenroria.kangjian.ui.user.order.OrderCollectUserinfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 体检套餐查询界面,包括体检中心查询、体检套餐查询（医院）
 */
public class PackageQueryActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	private ImageView leftButton;
	private ImageView rightButton;
	// 指向体检中心和体检套餐的切换
	private RadioGroup tabGroup;

	private List<Fragment> fragments;
	private TabSwitcher pagerAdapter;

	// 体检套餐（中心）查询
	private PackageQueryFragment centerFragment;
	/**
	 * The pages are held by their own types so that search can call each page's own method.
	 */
	private ExamQueryFragment packageFragment;

	private PackageSearchFragment reportFragment;
	private Button submitButton;

	@Override
	protected final void initView() {
		super.initView();
		leftButton = (ImageView) findViewById(R.id.com_header_leftview);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new PackageQueryBackListener(this));
		rightButton = (ImageView) findViewById(R.id.com_header_rightview);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(this);
		this.tabGroup = (RadioGroup) findViewById(R.id.com_header_groupView);

		// List order sets the tab indexes: 0 package query, 1 exam query, 2 package search. search
		// and the right header button rely on these indexes.
		this.fragments = new ArrayList<Fragment>();
		this.centerFragment = new PackageQueryFragment();
		this.fragments.add(this.centerFragment);
		this.packageFragment = new ExamQueryFragment();
		this.fragments.add(this.packageFragment);
		this.reportFragment = new PackageSearchFragment();
		this.fragments.add(this.reportFragment);

		this.pagerAdapter = new TabSwitcher(
				this.getSupportFragmentManager(), this.tabGroup,
				this.fragments, R.id.tc_conetnt, (byte) 0);

		this.submitButton = (Button) this.findViewById(R.id.btn_submit);
		this.submitButton.setOnClickListener(this);
	}

	public final void search(String condition) {
		final int tabId = this.pagerAdapter.getSelectedIndex();
		// Only tabs 0 and 1 take a search; when tab 2 is selected, the condition is ignored.
		if (tabId == 0) {
			this.pagerAdapter.selectTab(0);
			this.centerFragment.searchPackages(condition);
		} else if (tabId == 1) {
			this.pagerAdapter.selectTab(1);
			this.packageFragment.search(condition);
		}
	}

	/**
	 * 返回当前选中的标签页
	 */
	public final int getCurrentTab() {
		return this.pagerAdapter.getSelectedIndex();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.com_header_rightview:
			// Jumps straight to the search page at index 2.
			this.pagerAdapter.selectTab(2);
			break;
		case R.id.btn_submit:
			final Intent intent = new Intent();
			intent.setClass(getContext(), OrderCollectUserinfoActivity.class);
			// Unlike the package detail screen, no isPackage flag is added here.
			UserManager.doBusness(PackageQueryActivity.this.getContext(), intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tc_query_main);
		// The request objects are created before initView, so they exist before the pages are
		// built.
		AppCache.packageRequest = new HealthExamPackageRequest();
		AppCache.centerRequest = new HealthExamCenterRequest();
		initView();
	}
}
