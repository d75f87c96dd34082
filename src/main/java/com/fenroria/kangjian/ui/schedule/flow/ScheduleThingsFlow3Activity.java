/*
 * Shows a screen whose only changing content is the header title, taken from the serializable
 * ScheduleThings extra "item" that onCreate reads before initView runs.
 */
package com.fenroria.kangjian.ui.schedule.flow;

import android.os.Bundle;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.schedule.ScheduleThings;
import com.fenroria.kangjian.ui.base.BaseActivity;
import com.fenroria.kangjian.view.BaseHeaderView;

public class ScheduleThingsFlow3Activity extends BaseActivity{
	
	private BaseHeaderView headerView;
	
	// 参数
	private ScheduleThings scheduleThings;

	@Override
	protected final void initView() {
		super.initView();
		// With no item extra, the header keeps its existing title.
		headerView = getHeaderView();
		
		// 加载数据
		if (scheduleThings != null) {
			// 标题
			headerView.setTitle(scheduleThings.getStepName());

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 参数
		scheduleThings = (ScheduleThings) getIntent().getSerializableExtra("item");
		
		setContentView(R.layout.schedule_things_flow3);
		initView();
		
	}
}
