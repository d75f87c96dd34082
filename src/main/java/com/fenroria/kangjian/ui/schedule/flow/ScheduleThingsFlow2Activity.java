/*
 * Shows a four-step guide whose step texts are fixed strings and whose header title comes from the
 * ScheduleThings extra "item". onCreate reads that extra before setting the layout and calling
 * initView.
 */
package com.fenroria.kangjian.ui.schedule.flow;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.schedule.ScheduleThings;
import com.fenroria.kangjian.ui.base.BaseActivity;
import com.fenroria.kangjian.view.BaseHeaderView;

public class ScheduleThingsFlow2Activity extends BaseActivity{
	
	private BaseHeaderView headerView;
	
	// 参数
	private ScheduleThings scheduleThings;
	
	// 步骤1
	private TextView step1Text;
	private ImageView step1Icon;
	
	// 步骤2
	private TextView step2Text;
	
	// 步骤3
	private TextView step3Text;
	
	// 步骤4
	private TextView step4Text;

	@Override
	protected final void initView() {
		super.initView();
		headerView = getHeaderView();
		
		// 步骤1
		step1Text = (TextView) findViewById(R.id.layout_1).findViewById(R.id.txt_content);
		// Each step layout reuses the same child ids, so every lookup is scoped to its layout_n
		// container to get that step's own views.
		step1Icon = (ImageView) findViewById(R.id.layout_1).findViewById(R.id.img_icon);
		
		// 步骤2
		step2Text = (TextView) findViewById(R.id.layout_2).findViewById(R.id.txt_content);
		
		// 步骤3
		step3Text = (TextView) findViewById(R.id.layout_3).findViewById(R.id.txt_content);
		
		// 步骤4
		step4Text = (TextView) findViewById(R.id.layout_4).findViewById(R.id.txt_content);
		
		// 加载数据
		if (scheduleThings != null) {
			// 标题
			headerView.setTitle(scheduleThings.getStepName());

			// 步骤1
			step1Text.setText("找到自助终端");
			// The icon is made visible only when an item was passed; without one, all four texts
			// stay as the layout defines them.
			step1Icon.setVisibility(View.VISIBLE);
			// 步骤2
			step2Text.setText("持身份证按提示操作");
			// 步骤3
			step3Text.setText("拿取体检指引单&条形码");
			// 步骤4
			step4Text.setText("完成打印");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 参数
		scheduleThings = (ScheduleThings) getIntent().getSerializableExtra("item");
		
		setContentView(R.layout.schedule_things_flow2);
		initView();
		
	}
}
