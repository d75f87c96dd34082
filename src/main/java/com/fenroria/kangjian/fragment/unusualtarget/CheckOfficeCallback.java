/*
 * Handles the report reply for ReportTabFragment: it parses dataList into the fragment's
 * checkOffices, puts a header row at the front of each non-empty check item list, then either
 * builds the office pager and attaches it to the tab strip or shows the empty state.
 */
package com.fenroria.kangjian.fragment.unusualtarget;

import android.content.Context;

import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.report.CheckInfo;
import com.fenroria.kangjian.bean.report.CheckItem;
import com.fenroria.kangjian.common.manager.DialogTaskListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 检查回调
 */
final class CheckOfficeCallback extends DialogTaskListener {
    final ReportTabFragment owner;
	CheckOfficeCallback(ReportTabFragment fra, Context context) {
		super(context);
		owner = fra;
	}

	@Override
	public void onSuccess(final Object obj) {
		JSONObject json = (JSONObject) obj;
		super.onSuccess(json);

		// json转换成实体对象
		JSONArray jsonArray = JsonObjectUtil.getJsonArray(json, "dataList");
		if (jsonArray != null) {
			owner.checkOffices = JsonObjectUtil.getBeans(jsonArray.toString(), new CheckOfficeTypeToken(CheckOfficeCallback.this));
			//在每个列表数据最前方添加一行  项目名称	结果	参考值
			if(owner.checkOffices!= null){
			for(int i=0; i<owner.checkOffices.size(); i++){
				List<CheckInfo> checkInfos = owner.checkOffices.get(i).getPhyCheckInfoDtos();
				for(int j=0; j<checkInfos.size(); j++){
					CheckInfo checkInfo = checkInfos.get(j);
					// Groups with no items get no header, so they stay empty instead of showing a
					// lone header row.
					if(checkInfo.getPhyListDtos() !=null && checkInfo.getPhyListDtos().size()>0){
						List<CheckItem> checkItems = checkInfo.getPhyListDtos();
						CheckItem item = new CheckItem();
						// The header is an ordinary CheckItem holding string-resource labels;
						// CheckItemFragment tells it apart only by its position 0.
						item.setCheckName(owner.getString(R.string.check_item));
						item.setCheckResult(owner.getString(R.string.check_result));
						item.setConsultLimits(owner.getString(R.string.check_referenceValue));
						checkItems.add(0, item);
					}
				}
			}}
		}

		// When dataList is missing, checkOffices keeps its earlier value, which is null on the
		// first load, so the empty view is shown.
		if (owner.checkOffices != null && owner.checkOffices.size() > 0) {
			owner.loadingView.showContent();

			owner.pagerAdapter = owner.new CheckOfficePagerAdapter(owner.getChildFragmentManager());
			owner.pager.setAdapter(owner.pagerAdapter);
			owner.tabs.a(owner.pager);
		} else {
			owner.loadingView.showEmpty();
		}
	}
}
