/*
 * Shows three text tabs, definition, significance and suggestion, for one check item's reading,
 * under a header titled with the item's name. The name and the reading come from the intent, and
 * the tab host is set up once all three fragments are built.
 */
package com.fenroria.kangjian.ui.user.report;

import android.os.Bundle;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.report.ReportReading;
import com.fenroria.kangjian.fragment.ComTextFragment;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.ui.base.BaseFragmentActivity;
import com.fenroria.kangjian.view.MyFragmentTabhost;

import java.util.ArrayList;
import java.util.List;

public class TargetReadingActivity extends BaseFragmentActivity {

	private MyFragmentTabhost tabHost;

	private String name;
	private ReportReading reading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.target_reading);

		// Both extras must be read before initView, because initView sets the header title from
		// name.
		reading = (ReportReading) getIntent().getSerializableExtra("reading");
		name = (String) getIntent().getStringExtra("name");
		initView();

		// Each tab is a ComTextFragment that gets its trimmed text under the "content" argument,
		// and the tabs appear in the order they are added.
		List<BaseFragment> fragments = new ArrayList<BaseFragment>();
		BaseFragment fragment = new ComTextFragment();
		fragment.getOrCreateArguments().putString("content",
				StringUtil.trim(reading.getDefine()));
		fragment.setTitle(getString(R.string.definition));
		fragments.add(fragment);

		fragment = new ComTextFragment();
		fragment.setTitle(getString(R.string.significance));
		fragment.getOrCreateArguments().putString("content",
				StringUtil.trim(reading.getSignificance()));
		fragments.add(fragment);

		fragment = new ComTextFragment();
		fragment.setTitle(getString(R.string.suggest));
		fragment.getOrCreateArguments().putString("content",
				StringUtil.trim(reading.getSuggest()));
		fragments.add(fragment);

		// The fragment list is handed to the tab host before the indicator is enabled and the tabs
		// are built.
		tabHost.setPages(fragments);
		tabHost.enableIndicator();
		tabHost.setupTabs();
	}

	@Override
	protected final void initView() {
		super.initView();

		getHeaderView().setTitle(name);
		tabHost = (MyFragmentTabhost) this.findViewById(R.id.mtabhost);
	}

}
