/*
 * Hosts the my-appointments page as two tabs, current and history, switched by a radio group in
 * the header. onActivityCreated first runs initView, which finds the radio group, labels its first
 * two buttons and creates both child fragments. It then lists those fragments in button order and
 * hands the list, the radio group and the frame layout id to a RadioFragmentSwitcher. The switcher
 * works through this fragment's child fragment manager.
 */
package com.fenroria.kangjian.fragment.schedule;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter.RadioFragmentSwitcher;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.view.MyRadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约主页.
 */
public final class TabFragment extends BaseFragment {

	private RadioGroup radioGroup;
	
	private List<Fragment> fragments;
	
	private ScheduleListFragment scheduleListFragment;
	private ScheduleHistoryFragment historyFragment;
	
	private RadioFragmentSwitcher switcher;

	@Override
	protected final void initView() {
		super.initView();
		radioGroup = (RadioGroup) getView().findViewById(R.id.com_header_groupView);
		// The layout must hold at least two radio buttons in this group; the first is the current
		// tab and the second the history tab.
		MyRadioButton rbDoing = (MyRadioButton) radioGroup.getChildAt(0);
		MyRadioButton rbDown = (MyRadioButton) radioGroup.getChildAt(1);
		rbDoing.setText(R.string.schedule_current);
		rbDown.setText(R.string.schedule_history);
		
		scheduleListFragment = new ScheduleListFragment();
		historyFragment = new ScheduleHistoryFragment();
	}

	@Override
	public final void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView must run before the list is built, because it creates the two fragments the
		// list holds; in the other order the list would get null entries.
		initView();
		fragments = new ArrayList<Fragment>();
		// The list order follows the button order set in initView: current first, history second.
		fragments.add(scheduleListFragment);
		fragments.add(historyFragment);
		
		// The child fragment manager keeps the tab fragments nested in this fragment;
		// R.id.mframelayout is their container in schedule_list_main.
		switcher = new RadioFragmentSwitcher(this.getChildFragmentManager(), 
				radioGroup, fragments, R.id.mframelayout);
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
									final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.schedule_list_main, null);
	}
}
