/*
 * Home screen with three radio-button tabs backed by three fragments and driven by
 * RadioTabController. The "index" extra of the launching intent picks the first tab, and later
 * intents reselect a tab the same way. initView also starts the update-dictionary load that
 * UpdateCheckCallback turns into a dialog. Back must be pressed twice within two seconds to end
 * the process.
 */
package com.fenroria.kangjian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter.RadioTabController;
import com.fenroria.kangjian.common.util.ToastUtil;
import com.fenroria.kangjian.common.service.AppUpdateHelper;
import com.fenroria.kangjian.fragment.MainFragment;
import com.fenroria.kangjian.fragment.schedule.TabFragment;
import com.fenroria.kangjian.fragment.user.UserCenterFragment;
import com.fenroria.kangjian.ui.base.BaseFragmentActivity;
import com.fenroria.kangjian.view.MyRadioButton;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseFragmentActivity {
	
	private MyRadioButton tabRadioA;
	private MyRadioButton tabRadioB;
	private MyRadioButton tabRadioC;
	
	private List<Fragment> fragments;
	
	private RadioTabController tabController;
	
	private long lastBackPressTime = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		
		// 初始化资源
		initView();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// 切换选项卡
		int index = intent.getIntExtra("index", 0);
		// An intent without the extra yields 0, which selects the first tab. This relies on
		// initView having built tabController in onCreate.
		tabController.select(index);
	}
	
	@Override
	protected final void initView() {
		tabRadioA = (MyRadioButton) findViewById(R.id.tab_rb_a);
		tabRadioB = (MyRadioButton) findViewById(R.id.tab_rb_b);
		tabRadioC = (MyRadioButton) findViewById(R.id.tab_rb_c);
		
		fragments = new ArrayList<Fragment>();
		fragments.add(new MainFragment());
		fragments.add(new TabFragment());
		fragments.add(new UserCenterFragment());
		
		// Buttons are added in the same A, B, C order as the fragments, so position i in one list
		// matches position i in the other.
		List<MyRadioButton> rbList = new ArrayList<MyRadioButton>();
		rbList.add(tabRadioA);
		rbList.add(tabRadioB);
		rbList.add(tabRadioC);
		
		// 初始化选项卡
		int index = getIntent().getIntExtra("index", 0);
		tabController = new RadioTabController(getContext(), getSupportFragmentManager(), rbList, fragments, index);
		
		// 加载版本升级数据字典
		AppUpdateHelper.loadDictionaries(getContext(), new UpdateCheckCallback(this), false);
	}
	
	@Override
	public void onBackPressed() {
		// lastBackPressTime starts at 0, so the first press always shows the toast. For example, a
		// press at 10000 ms is recorded; a press at 11500 ms gives 1500, which is not above 2000,
		// and exits; a press at 12500 ms would show the toast again.
		if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
			ToastUtil.show(getContext(), getString(R.string.msg_exitsys));
			lastBackPressTime = System.currentTimeMillis();
		}
		else {
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}
}
