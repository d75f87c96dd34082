/*
 * Lists the experts of the centre in AppCache.selectedCenter page by page, and opens
 * MECExpertsActivity for a tapped expert. loadExperts sends biz code "0003", pageNo, a page size
 * of 20 and, when a centre is set, its id to the same endpoint the centre list uses.
 * ExpertsResponseHandler then merges dataList into experts, refreshes the adapter, stores
 * pagination and advances pageNo. The experts list is created with the fragment and handed to the
 * adapter. onLoadMore simply requests the page pageNo already points to.
 */
package com.fenroria.kangjian.fragment.exam;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.gloria.view.NetImageView;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.base.BasePages;
import com.fenroria.kangjian.bean.mec.ExpertsInfo;
import com.fenroria.kangjian.bean.mec.HealthExamCenter;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.common.util.ViewUtil;
import com.fenroria.kangjian.common.manager.ApiRequest;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.ui.mec.MECExpertsActivity;
import com.fenroria.kangjian.widget.pulltorefresh.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ExpertsFragment extends BaseFragment implements AdapterView.OnItemClickListener,
	XListView.OnRefreshListener {

    /**
     * Copied from AppCache in onActivityCreated. When it is null the query goes out without
     * sysCenterId.
     */
    private HealthExamCenter center;

    /** 列表的适配器 */
    ExpertsAdapter adapter;

    /** 列表控件 */
    XListView listView;

    /**
     * The last page info stored by ExpertsResponseHandler.
     */
    BasePages pagination;

    /**
     * The handler clears this list for page 1 and appends to it for later pages.
     */
    List<ExpertsInfo> experts = new ArrayList<ExpertsInfo>();

    /**
     * The page the next request asks for. The handler sets it to the reported page plus one.
     */
    int pageNo = 1;

    /**
     * Builds a new parameter map on each call, so only pageNo carries state between requests.
     */
    private void loadExperts() {
	Map<String, Object> params = new HashMap<String, Object>();
	params.put("_BIZCODE", "0003");
	params.put("paginationNo", pageNo + "");
	if (center != null) {
	    params.put("sysCenterId", center.getId());
	}
	params.put("paginationSize", 20);
	ApiRequest.requestWithQuery("/app/system/center.json", params,
		new ExpertsResponseHandler(this, getActivity()));
    }

    @Override
    protected final void initView() {
	super.initView();
	this.getHeaderView().setTitle("title");

	listView = (XListView) getView().findViewById(R.id.com_listview);
	listView.setOnRefreshListener(this);
	adapter = new ExpertsAdapter(experts);
	listView.setAdapter(adapter);
	listView.setOnItemClickListener(this);
	loadExperts();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
	super.onActivityCreated(savedInstanceState);
	// Must be set before initView, because loadExperts reads it for the centre id.
	center = AppCache.selectedCenter;
	initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	return inflater.inflate(R.layout.com_xlistview, null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	// The expert goes whole as the "experts" extra, which needs ExpertsInfo to be Serializable or
	// Parcelable.
	ExpertsInfo info = (ExpertsInfo) parent.getAdapter().getItem(position);
	Intent intent = new Intent();
	intent.setClass(getActivity(), MECExpertsActivity.class);
	intent.putExtra("experts", info);
	startActivity(intent);
    }

    @Override
    public void onLoadMore() {
	loadExperts();
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Rows are recycled, with their child views held in an ExpertViewHolder tag.
     */
    final class ExpertsAdapter extends BaseListAdapter<ExpertsInfo> {

	public ExpertsAdapter(List<ExpertsInfo> items) {
	    super(items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    ExpertViewHolder holder;

	    if (convertView == null) {
		convertView = LinearLayout.inflate(getActivity(), R.layout.experts_item, null);
		holder = new ExpertViewHolder();

		holder.iconView = (NetImageView) convertView.findViewById(R.id.item_left_icon);
		holder.nameView = (TextView) convertView.findViewById(R.id.item_right_txt1);
		holder.titleView = (TextView) convertView.findViewById(R.id.item_right_txt2);
		holder.domainView = (TextView) convertView.findViewById(R.id.item_right_txt3);
		holder.introView = (TextView) convertView.findViewById(R.id.item_right_txt4);

		convertView.setTag(holder);
	    } else {
		holder = (ExpertViewHolder) convertView.getTag();
	    }

	    ExpertsInfo data = getItems().get(position);
	    // The picture URL is loaded with the "@!img1" suffix through ViewUtil.
	    ViewUtil.loadImage(holder.iconView, data.getPictureUrl(), "@!img1");
	    holder.nameView.setText(data.getName());
	    holder.titleView.setText(data.getTitleName());
	    holder.domainView.setText(data.getDomainNames());
	    // The introduction is parsed as HTML, so its tags render as styling rather than as text.
	    holder.introView.setText(Html.fromHtml(data.getIntroduction()));
	    return convertView;
	}

	final class ExpertViewHolder {
	    public NetImageView iconView;
	    public TextView nameView;
	    public TextView titleView;
	    public TextView domainView;
	    public TextView introView;
	}
    }
}
