/*
 * Shows one schedule order as three tab pages. onCreate copies the order's string extras from the
 * launching Intent into fields, and initView turns them into fragment arguments before handing the
 * fragment list to a TabSwitcher bound to the top RadioGroup. The order page gets every order
 * field, the exam-notice page gets only sysCenterId, and the guide page gets no arguments.
 */
package com.fenroria.kangjian.ui.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter.TabSwitcher;
import com.fenroria.kangjian.fragment.schedule.ExamNoticeFragment;
import com.fenroria.kangjian.fragment.schedule.GuidePlanFragment;
import com.fenroria.kangjian.fragment.schedule.ScheduleOrderFragment;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.ui.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class ScheduleDetailActivity extends BaseFragmentActivity{
	
	private List<Fragment> fragments;
	private RadioGroup radioGroup;

	/**
	 * Filled only in onCreate; a missing extra leaves the field null, and that null is passed on
	 * unchanged into the fragment bundles.
	 */
	private String orderId,state,sysCenterId,name,createdDate,boExaminationDate,leftDays; 

	@Override
	protected final void initView() {
		super.initView();
		
		radioGroup = (RadioGroup) findViewById(R.id.rg_mRadioGroup);// 顶部导航
		
		fragments = new ArrayList<Fragment>();
		
		// 订单详情
		BaseFragment orderFragment = new ScheduleOrderFragment();
		orderFragment.setTitle(getString(R.string.schedule_things));
		
		Bundle bundle = new Bundle();
		bundle.putString("orderId", orderId);
		bundle.putString("state", state);
		bundle.putString("", sysCenterId);
		bundle.putString("name", name);
		bundle.putString("createdDate", createdDate);
		bundle.putString("boExaminationDate", boExaminationDate);
		bundle.putString("leftDays", leftDays);
		orderFragment.setArguments(bundle);
		fragments.add(orderFragment);
		
		// 体检须知
		BaseFragment examNoticeFragment = new ExamNoticeFragment();
		
		// A fresh Bundle so the exam-notice fragment receives only the center id and none of the
		// order fields.
		bundle = new Bundle();
		bundle.putString("sysCenterId", sysCenterId);
		examNoticeFragment.setArguments(bundle);
		fragments.add(examNoticeFragment);
		
		// 体检指引
		GuidePlanFragment guidePlanFragment = new GuidePlanFragment();
		fragments.add(guidePlanFragment);
		
		// The TabSwitcher instance is not kept; nothing in this class refers to it after
		// construction, and R.id.mfragment is the container passed for the pages.
		new TabSwitcher(getSupportFragmentManager(), radioGroup, fragments, R.id.mfragment, (byte) 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout and the extras must both be in place before initView, which looks up the
		// RadioGroup and copies the fields into bundles at that moment.
		setContentView(R.layout.schedule_detail_main);

		Intent intent = getIntent();
		orderId = intent.getStringExtra("orderId");
		state = intent.getStringExtra("state");
		sysCenterId = intent.getStringExtra("");
		name = intent.getStringExtra("name");
		createdDate = intent.getStringExtra("createdDate");
		boExaminationDate = intent.getStringExtra("boExaminationDate");
		leftDays = intent.getStringExtra("leftDays");

		initView();
	}
}
