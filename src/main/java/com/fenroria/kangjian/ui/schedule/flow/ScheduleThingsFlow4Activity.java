/*
 * Shows three fixed step instructions under a header titled from the ScheduleThings extra "item".
 * onCreate reads the extra and sets the layout, then initView finds the views and fills them.
 */
package com.fenroria.kangjian.ui.schedule.flow;

import android.os.Bundle;
import android.widget.TextView;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.schedule.ScheduleThings;
import com.fenroria.kangjian.ui.base.BaseActivity;
import com.fenroria.kangjian.view.BaseHeaderView;

public class ScheduleThingsFlow4Activity extends BaseActivity{
	
	private BaseHeaderView headerView;
	
	// 参数
	private ScheduleThings scheduleThings;
	
	// 步骤1
	private TextView step1Text;
	
	// 步骤2
	private TextView step2Text;
	
	// 步骤3
	private TextView step3Text;

	@Override
	protected final void initView() {
		super.initView();
		// The lookups below are scoped to layout_1 to layout_3 because each step layout holds its
		// own txt_content view.
		headerView = getHeaderView();
		
		// 步骤1
		step1Text = (TextView) findViewById(R.id.layout_1).findViewById(R.id.txt_content);
		
		// 步骤2
		step2Text = (TextView) findViewById(R.id.layout_2).findViewById(R.id.txt_content);
		
		// 步骤3
		step3Text = (TextView) findViewById(R.id.layout_3).findViewById(R.id.txt_content);
		
		// 加载数据
		if (scheduleThings != null) {
			// 标题
			headerView.setTitle(scheduleThings.getStepName());

			// 步骤1
			step1Text.setText("彩超（1-12号）或B超（2-3号）处取号，按号检查；");
			// 步骤2
			step2Text.setText("抽血处抽血（10:00之前）；");
			// 步骤3
			step3Text.setText("按照指引单上的门牌号检查（不分先后顺序）");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extra is read before initView because the texts and the title are written only when
		// it is non-null.
		super.onCreate(savedInstanceState);
		// 参数
		scheduleThings = (ScheduleThings) getIntent().getSerializableExtra("item");
		
		setContentView(R.layout.schedule_things_flow4);
		initView();
		
	}
}
