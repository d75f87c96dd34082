/*
 * Shows the host activity's completed evaluations as an expandable list grouped by questionnaire,
 * with every group expanded at the start. The groups come from the self-check object loaded in
 * SelfCheckMyCheck. The adapter and the child-click handler both index into the same evaluates
 * field, so group and child positions map directly to list indexes. Tapping a child opens the
 * result page for that instance's id.
 */
package com.fenroria.kangjian.fragment.selfcheck;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.selfcheck.EvaluateInstance;
import com.fenroria.kangjian.bean.selfcheck.Evaluates;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.ui.selfcheck.SelfCheckMyCheck;
import com.fenroria.kangjian.ui.selfcheck.SelfCheckResultPage;

import java.util.List;

/**
 * 我的自查：已完成的评估，按问卷分组
 */
public final class SelfCheckListFragment extends BaseFragment implements ExpandableListView.OnChildClickListener {

	/**
	 * Set once in initView and read by the adapter and by onChildClick. When it is null or empty,
	 * neither of them is ever attached.
	 */
	private List<Evaluates> evaluates;

	@Override
	protected final void initView() {
		super.initView();
		evaluates = ((SelfCheckMyCheck) getActivity()).getSelfCheck().getEvaluates();
		ExpandableListView listView = (ExpandableListView) getView().findViewById(R.id.mExListView);
		if (evaluates == null || evaluates.isEmpty()) {
			getView().findViewById(R.id.check_noresult).setVisibility(View.VISIBLE);
			return;
		}
		listView.setAdapter(new EvaluatesAdapter());
		listView.setOnChildClickListener(this);
		// Expanding needs the adapter set first; with 3 groups, groups 0, 1 and 2 are expanded.
		for (int i = 0; i < evaluates.size(); i++) {
			listView.expandGroup(i);
		}
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.selfcheck_checked, null);
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v, int group, int child, long id) {
		Intent intent = new Intent(getActivity(), SelfCheckResultPage.class);
		intent.putExtra("questionnaireId", evaluates.get(group).getInstances().get(child).getId());
		startActivity(intent);
		// Returning true marks the click as handled by this listener.
		return true;
	}

	final class EvaluatesAdapter extends BaseExpandableListAdapter {

		@Override
		public int getGroupCount() {
			return evaluates.size();
		}

		@Override
		public int getChildrenCount(int group) {
			return evaluates.get(group).getInstances().size();
		}

		@Override
		public Object getGroup(int group) {
			return evaluates.get(group);
		}

		@Override
		public Object getChild(int group, int child) {
			return evaluates.get(group).getInstances().get(child);
		}

		@Override
		public long getGroupId(int group) {
			// Ids are plain positions and so change when the data changes, which is why
			// hasStableIds reports false.
			return group;
		}

		@Override
		public long getChildId(int group, int child) {
			return child;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int group, boolean expanded, View view, ViewGroup parent) {
			if (view == null) {
				view = View.inflate(getActivity(), R.layout.selfcheck_checked_group_item, null);
			}
			((TextView) view.findViewById(R.id.item_txt1)).setText(evaluates.get(group).getQu_name());
			return view;
		}

		@Override
		public View getChildView(int group, int child, boolean last, View view, ViewGroup parent) {
			if (view == null) {
				view = View.inflate(getActivity(), R.layout.selfcheck_checked_child_item, null);
			}
			// The first line fills the check_people_info string with name, sex name and age in
			// that order. The second line shows last_date passed through DateFormatUtil.
			EvaluateInstance eva = evaluates.get(group).getInstances().get(child);
			((TextView) view.findViewById(R.id.item_txt1)).setText(getString(R.string.check_people_info,
					eva.getName(), eva.getSex_name(), eva.getAge()));
			((TextView) view.findViewById(R.id.item_txt2)).setText(DateFormatUtil.formatDate(eva.getLast_date()));
			return view;
		}

		@Override
		public boolean isChildSelectable(int group, int child) {
			return true;
		}
	}
}
