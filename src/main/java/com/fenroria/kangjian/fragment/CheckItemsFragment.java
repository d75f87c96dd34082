/*
 * Shows the report's check items as an expandable list with every group open. initView flattens
 * the departments in AppCache.reportDetail into two parallel lists, checkInfos and groupTitles,
 * which share an index, so group i uses both. The inner adapter reads those lists: one group per
 * charge item and one child row per CheckItem, showing name, result and reference range. initView
 * runs from onActivityCreated because it needs getView() to return the inflated layout.
 */
package com.fenroria.kangjian.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.report.CheckInfo;
import com.fenroria.kangjian.bean.report.CheckItem;
import com.fenroria.kangjian.bean.report.CheckOffice;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 报告的详细项目：AppCache.reportDetail 中各科室的检查项目，每个收费项目一组，全部展开。
 */
public final class CheckItemsFragment extends BaseFragment {

	/** 各科室的收费项目，标题带科室名 */
	private List<CheckInfo> checkInfos = new ArrayList<CheckInfo>();
	/**
	 * Entry i is the title of group i, made as trimmed department name, a space, then trimmed
	 * charge item name; for example, department "A" and item "B" give "A B".
	 */
	private List<String> groupTitles = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.report_check_item, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	@Override
	protected void initView() {
		super.initView();
		// Clearing both lists first means a second initView rebuilds the groups instead of adding
		// them twice.
		checkInfos.clear();
		groupTitles.clear();
		for (CheckOffice office : AppCache.reportDetail.getPhyDeptSumDtos()) {
			// A department with a null check-info list adds no groups and no titles, which keeps
			// the two lists the same length.
			if (office.getPhyCheckInfoDtos() == null) {
				continue;
			}
			for (CheckInfo info : office.getPhyCheckInfoDtos()) {
				checkInfos.add(info);
				groupTitles.add(StringUtil.trim(office.getDeptMessyName()) + " " + StringUtil.trim(info.getChargeItemName()));
			}
		}
		ExpandableListView listView = (ExpandableListView) getView().findViewById(R.id.mExListView);
		// A null indicator hides the default expand and collapse arrow.
		listView.setGroupIndicator(null);
		listView.setAdapter(new CheckInfoAdapter());
		// The adapter is already set, so each index below checkInfos.size() is a valid group to
		// expand.
		for (int i = 0; i < checkInfos.size(); i++) {
			listView.expandGroup(i);
		}
	}

	final class CheckInfoAdapter extends BaseExpandableListAdapter {

		@Override
		public int getGroupCount() {
			return checkInfos.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// A charge item with a null item list shows as a group with zero children.
			List<CheckItem> items = checkInfos.get(groupPosition).getPhyListDtos();
			return items != null ? items.size() : 0;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return checkInfos.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return checkInfos.get(groupPosition).getPhyListDtos().get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is not reused.
			convertView = LinearLayout.inflate(getActivity(), R.layout.report_check_item_group_item, null);
			((TextView) convertView.findViewById(R.id.group_title)).setText(groupTitles.get(groupPosition));
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			convertView = LinearLayout.inflate(getActivity(), R.layout.report_check_item_detail_list, null);
			TextView name = (TextView) convertView.findViewById(R.id.item_name);
			TextView value = (TextView) convertView.findViewById(R.id.item_value);
			TextView desc = (TextView) convertView.findViewById(R.id.item_desc);
			CheckItem item = (CheckItem) getChild(groupPosition, childPosition);
			name.setText(item.getCheckName());
			// 没有结果时用结果描述；异常结果标红，数值结果后接结果说明
			String result = StringUtil.isEmpty(item.getCheckResult()) ? item.getResultDescribe() : item.getCheckResult();
			// Colour and suffix apply only when both the chosen result and the explanation are
			// non-empty. A result such as "12" that isNumber accepts, with explanation "H", shows
			// red "12H"; a text result turns red but keeps its text. With no explanation the
			// default colour stays.
			if (!StringUtil.isEmpty(result) && !StringUtil.isEmpty(item.getResultExplain())) {
				value.setTextColor(Color.RED);
				if (StringUtil.isNumber(result)) {
					result += item.getResultExplain();
				}
			}
			// An empty result, after the fallback to the description, is shown as "-".
			value.setText(StringUtil.isEmpty(result) ? "-" : result);
			desc.setText(StringUtil.isEmpty(item.getConsultLimits()) ? "-" : item.getConsultLimits());
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}
	}
}
