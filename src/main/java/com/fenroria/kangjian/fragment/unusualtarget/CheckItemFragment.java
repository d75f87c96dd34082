/*
 * Shows one office's check results as a list that stays expanded: each CheckInfo is a group titled
 * by its charge item name, and each CheckItem in it is a row. The CheckInfo list comes in through
 * the "mList" argument set by newInstance and is read in initView, which binds the adapter,
 * expands every group and installs GroupClickListener so the groups cannot collapse. Row 0 of each
 * group is styled as a column header, matching the header item that CheckOfficeCallback puts at
 * the front of each list.
 */
package com.fenroria.kangjian.fragment.unusualtarget;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.report.CheckInfo;
import com.fenroria.kangjian.bean.report.CheckItem;
import com.fenroria.kangjian.ui.base.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
	 * ExpandableListView 适配
	 */
	public final class CheckItemFragment extends BaseFragment {

		/**
		 * Replaced in initView by the argument list, which may be null; the adapter counts a null
		 * list as zero groups.
		 */
		private List<CheckInfo> checkInfos = new ArrayList<CheckInfo>();

		private ExpandableListView listView;

		private CheckInfoAdapter adapter;

		/**
		 * The list is cast to Serializable for the bundle, so it must implement Serializable or a
		 * ClassCastException is thrown.
		 */
		public static CheckItemFragment newInstance(List<CheckInfo> checkInfos) {
			CheckItemFragment fragment = new CheckItemFragment();
			Bundle args = new Bundle();
			args.putSerializable("mList", (Serializable) checkInfos);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			return inflater.inflate(R.layout.mydoc_all_target_item, null);
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			initView();
		}

		/** 初始化本地view */
		@SuppressWarnings("unchecked")
		@Override
		protected void initView() {
			super.initView();
			checkInfos = (List<CheckInfo>) getArguments().getSerializable("mList");
			listView = (ExpandableListView) getView().findViewById(R.id.mExListView);
			listView.setGroupIndicator(null);
			listView.setOnGroupClickListener(new GroupClickListener(this));

			adapter = new CheckInfoAdapter();
			listView.setAdapter(adapter);
			// This runs right after setAdapter, while every group is still collapsed, so the count
			// covers the group headers expanded below.
			int count = listView.getCount();
			for (int i = 0; i < count; i++) {
				listView.expandGroup(i);
			}
		}

		final class CheckInfoAdapter extends BaseExpandableListAdapter {

			@Override
			public int getGroupCount() {
				// Only the outer list is null-checked; getChildrenCount and getChild need each
				// group's item list to be non-null.
				return checkInfos != null ? checkInfos.size() : 0;
			}

			@Override
			public int getChildrenCount(int groupPosition) {
				return checkInfos != null ? checkInfos.get(groupPosition).getPhyListDtos().size() : 0;
			}

			@Override
			public Object getGroup(int groupPosition) {
				return checkInfos != null ? checkInfos.get(groupPosition) : null;
			}

			@Override
			public Object getChild(int groupPosition, int childPosition) {
				return checkInfos != null ? checkInfos.get(groupPosition).getPhyListDtos().get(childPosition) : null;
			}

			@Override
			public long getGroupId(int groupPosition) {
				// Ids are plain positions and hasStableIds is false, so ids do not follow items
				// when the data changes.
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
				// Group views are inflated anew on every call, and convertView is not reused.
				convertView = LinearLayout.inflate(getActivity(), R.layout.report_check_item_group_item, null);
				
				TextView groupTv = (TextView) convertView.findViewById(R.id.group_title);
				groupTv.setText(checkInfos.get(groupPosition).getChargeItemName());
				
				ImageView iconIv = (ImageView) convertView.findViewById(R.id.report_img_nav);
				// The icon follows isExpanded; because the groups are kept open, the expanded icon
				// is the one normally shown.
				if(isExpanded){
					iconIv.setImageResource(R.drawable.icon_jcxm);
				}else{
					iconIv.setImageResource(R.drawable.nav_up_green);
				}
	            return convertView; 
			}

			@Override
			public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

				ItemViewHolder itemHolder;
				if (convertView == null) {
					itemHolder = new ItemViewHolder();
					convertView = LinearLayout.inflate(getActivity(), R.layout.report_check_item_list_item, null);
					itemHolder.name = (TextView) convertView.findViewById(R.id.item_name);
					itemHolder.value = (TextView) convertView.findViewById(R.id.item_value);
					itemHolder.desc = (TextView) convertView.findViewById(R.id.item_desc);
					itemHolder.summary = (TextView) convertView.findViewById(R.id.item_summary);
					convertView.setTag(itemHolder);
				}else{
					itemHolder = (ItemViewHolder) convertView.getTag();
				}

				CheckItem checkItem = (CheckItem) getChild(groupPosition, childPosition);
				
				// Row 0 is the header row and gets the title color, while the other rows get the
				// body color. Both branches set all three colors, so a recycled view never keeps
				// an earlier color, including the red set below.
				if(childPosition == 0){
					itemHolder.name.setTextColor(getResources().getColor(R.color.text_title_color));
					itemHolder.value.setTextColor(getResources().getColor(R.color.text_title_color));
					itemHolder.desc.setTextColor(getResources().getColor(R.color.text_title_color));
				}else{
					itemHolder.name.setTextColor(getResources().getColor(R.color.text_body_color));
					itemHolder.value.setTextColor(getResources().getColor(R.color.text_body_color));
					itemHolder.desc.setTextColor(getResources().getColor(R.color.text_body_color));
				}

				itemHolder.name.setText(checkItem.getCheckName());
				String checkResult = checkItem.getCheckResult();
				// The result falls back to the result description, and to "-" when both are empty.
				if (StringUtil.isEmpty(checkResult)) {
					checkResult = checkItem.getResultDescribe();
				}

				// 没有结果
				if (StringUtil.isEmpty(checkResult)) {
					itemHolder.value.setText("-");
				} else {
					// A non-empty explanation turns the value red; the explanation is appended
					// only when StringUtil.isNumber accepts the result, and text results are shown
					// without it.
					if (!StringUtil.isEmpty(checkItem.getResultExplain())) {
						itemHolder.value.setTextColor(Color.RED);
						if (StringUtil.isNumber(checkResult)) {
							checkResult += checkItem.getResultExplain();
						}
					}
					itemHolder.value.setText(checkResult);
				}

				// 参考值《=>》检查科室
				String consultLimits = checkItem.getConsultLimits();
				// Reference limits and department are joined with no separator; when there are no
				// limits, "-" is shown and the department is left out.
				if (StringUtil.isEmpty(consultLimits)) {
					itemHolder.desc.setText("-");
				} else {
					itemHolder.desc.setText(consultLimits + StringUtil.trim(checkItem.getCheckDept()));
				}
				return convertView;
			}

			@Override
			public boolean isChildSelectable(int groupPosition, int childPosition) {
				return true;
			}

			final class ItemViewHolder {
				public TextView name;
				public TextView value;
				public TextView desc;
				public TextView summary;
			};
		}
	}
