/*
 * Shows one examination report as tabs, titled with the report number from the fragment arguments.
 * onActivityCreated reads AppCache.reportDetail, which must already be set, and adds a child
 * fragment for each section that has content. The fixed order is summary, guide suggestion,
 * abnormal indicators, then detailed items. The tab host is set up with the child fragment manager
 * only when at least one section is present.
 */
package com.fenroria.kangjian.fragment.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.report.CheckItem;
import com.fenroria.kangjian.bean.report.CheckOffice;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.fragment.CheckItemsFragment;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.view.BaseHeaderView;
import com.fenroria.kangjian.view.ReportTabhost;

import java.util.ArrayList;
import java.util.List;

public class ReportDetailFragment extends BaseFragment {
	/** 体检号码 **/
	private String reportNo;
	private BaseHeaderView headerView;
	@Bind(R.id.mtabhost)
	ReportTabhost tabhost;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.report_detail_fragment, null);
		return v;
	}

	@Override
	protected void initView() {
		super.initView();
		headerView = getHeaderView();

		// With reportNo "A1" the title is the report_detail string followed by "(A1)"; a missing
		// argument gives "(null)".
		String title = getString(R.string.report_detail) + "(" + reportNo + ")";
		headerView.setTitle(title);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// reportNo has to be read before initView, because the title is built from it.
		reportNo = getArguments().getString("reportNo");
		initView();
		List<BaseFragment> fms=new ArrayList<BaseFragment>();
		//总检建议
		String summarize=AppCache.reportDetail.getSummarize();
		if(!StringUtil.isEmpty(summarize)){
			BaseFragment summarizeFragment = new SummarizeFragment();
			summarizeFragment.setIndex(R.drawable.icon_yh_1);
			summarizeFragment.setTitle(getString(R.string.report_nav_title_desc));
			fms.add(summarizeFragment);
		}
		//导医建议
		String suggest=AppCache.reportDetail.getSuggest();
		if(!StringUtil.isEmpty(suggest)){
			//导医
			BaseFragment doctorSuggest = new DoctorSuggestFragment();
			doctorSuggest.setIndex(R.drawable.icon_yh_2);
			doctorSuggest.setTitle(getString(R.string.report_nav_title_suggest));
			fms.add(doctorSuggest);
		}
		List<CheckItem> list=AppCache.reportDetail.getPhyListDtos();
		if(list!=null && list.size()>0){
			//异常指标
			BaseFragment targetFragment = new UnusualTargetFragment();
			targetFragment.putBooleanArg("showTotal");
			targetFragment.setIndex(R.drawable.icon_yh_3);
			targetFragment.setTitle(getString(R.string.report_nav_title_target));
			fms.add(targetFragment);
		}
		
		//详细项目
		List<CheckOffice> checklist=AppCache.reportDetail.getPhyDeptSumDtos();
		if(checklist!=null && checklist.size()>0){
			BaseFragment itemsFragment = new CheckItemsFragment();
			itemsFragment.setIndex(R.drawable.icon_yh_4);
			itemsFragment.setTitle(getString(R.string.report_nav_title_item));
			fms.add(itemsFragment);
		}

		// With no section present the tab host is left untouched.
		if(fms.size()>0){
			tabhost.setFragmentManager(getChildFragmentManager()).setItems(fms).init();
		}
	}


}
