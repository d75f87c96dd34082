/*
 * Pages through exam centres from the server and lists them, either for browsing or for picking
 * one to hand back to the calling activity. loadCenters sends the stored request with pageNo and a
 * page size of 20. ExamListResponseHandler then fills centers, stores pagination, advances pageNo
 * and toggles load-more on the list. search swaps in a new request and resets pageNo to 1, so the
 * next response replaces the list instead of appending. The reqResult argument decides whether a
 * tap returns the centre as a result or opens its detail screen through AppCache.selectedCenter.
 */
package com.fenroria.kangjian.fragment.exam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.gloria.util.DeviceUtil;
import com.framework.gloria.util.StringUtil;
import com.framework.gloria.view.NetImageView;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.base.BasePages;
import com.fenroria.kangjian.bean.mec.HealthExamCenter;
import com.fenroria.kangjian.bean.mec.HealthExamCenterRequest;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.common.util.ToastUtil;
import com.fenroria.kangjian.common.util.ToastUtil2;
import com.fenroria.kangjian.common.manager.ApiRequest;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.ui.mec.MECActivity;
import com.fenroria.kangjian.view.LoadingControlView;
import com.fenroria.kangjian.widget.pulltorefresh.XListView;

import java.util.ArrayList;
import java.util.List;

public final class ExamListFragment extends BaseFragment implements AdapterView.OnItemClickListener,
	XListView.OnRefreshListener {

    /** 列表数据 */
    List<HealthExamCenter> centers;

    /** 列表的适配器 */
    ExamAdapter adapter;

    /** 列表控件 */
    XListView listView;

    /**
     * The last page info parsed by the response handler, which reads its page number and total
     * page count.
     */
    BasePages pagination;

    LoadingControlView loadingView;

    private HealthExamCenterRequest request;

    /**
     * Set from the "reqResult" argument. When true, a tap ends the host activity with the chosen
     * centre.
     */
    private boolean fromResult = false;

    /**
     * The page the next request asks for. At 1, the next response clears centers before adding to
     * it. It is written by initView, search and ExamListResponseHandler.
     */
    int pageNo = 1;

    /**
     * Changes the given request in place (biz code, page number, size "20"), so the stored request
     * always carries the last page asked for.
     */
    private void loadCenters(HealthExamCenterRequest request) {
	if (request == null) {
	    ToastUtil2.show("查询条件为空");
	}
	else {
	    request.set_BIZCODE("0001");
	    // For example, after a response reporting page 1, pageNo is 2 and page "2" is requested.
	    request.setPaginationNo(pageNo + "");
	    request.setPaginationSize("20");
	    ApiRequest.requestWithQuery("/app/system/center.json", request.getRequestMap(),
		    new ExamListResponseHandler(this, getActivity()));
	}
    }

    @Override
    protected final void initView() {
	super.initView();

	listView = (XListView) getView().findViewById(R.id.com_listview);
	listView.setOnRefreshListener(this);
	centers = new ArrayList<HealthExamCenter>();
	adapter = new ExamAdapter(centers);
	listView.setAdapter(adapter);
	listView.setOnItemClickListener(this);

	loadingView = (LoadingControlView) getView().findViewById(R.id.view_load);
	// The empty-state action runs SearchAllClickListener to search every centre.
	loadingView.setAction(getString(R.string.search_all), new SearchAllClickListener(this));

	// The first query uses an empty city and keyword and starts from page 1.
	request = new HealthExamCenterRequest();
	pageNo = 1;
	request.setCityId("");
	request.setKeyword("");
	loadCenters(request);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
	super.onActivityCreated(savedInstanceState);

	if (getArguments() != null) {
	    // Missing arguments leave fromResult false, which means browse mode.
	    fromResult = getArguments().getBoolean("reqResult");
	}

	initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	return inflater.inflate(R.layout.mec_list, null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	// Reading through parent.getAdapter() lets any wrapping adapter, for example one that adds
	// list headers, apply its own position offset.
	HealthExamCenter center = (HealthExamCenter) parent.getAdapter().getItem(position);

	// In picker mode the centre must allow online booking (code "true") and have individuationOpt
	// 1. Otherwise a toast explains why and nothing is returned.
	if (fromResult) {
	    if (!"true".equals(center.getSuOnReservationCode())) {
		ToastUtil.show(getActivity(), "该体检中心不支持在线预约");
		return;
	    }
	    else if (center.getIndividuationOpt() != 1) {
		ToastUtil.show(getActivity(), "该体检中心不支持自选体检项目");
		return;
	    } else {
		// The activity's own intent is reused as the result data, with the centre added as "mec".
		// putExtra needs HealthExamCenter to be Serializable or Parcelable.
		Intent intent = getActivity().getIntent();
		intent.putExtra("mec", center);
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	    }
	} else {
	    Intent intent = new Intent();
	    intent.setClass(getActivity(), MECActivity.class);
	    // The detail screens take the centre from AppCache.selectedCenter, so it is set before
	    // MECActivity starts.
	    AppCache.selectedCenter = center;
	    startActivity(intent);
	}
    }

    @Override
    public void onLoadMore() {
	// Reuses the stored request, because the last response already advanced pageNo.
	loadCenters(request);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Rows are recycled, and their child views are kept in an ExamViewHolder stored as the row's
     * tag.
     */
    final class ExamAdapter extends BaseListAdapter<HealthExamCenter> {

	public ExamAdapter(List<HealthExamCenter> items) {
	    super(items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    ExamViewHolder holder;

	    if (convertView == null) {
		convertView = LinearLayout.inflate(getActivity(), R.layout.mec_list_item, null);
		holder = new ExamViewHolder();

		holder.iconView = (NetImageView) convertView.findViewById(R.id.item_left_icon);
		holder.nameView = (TextView) convertView.findViewById(R.id.item_right_line1);
		holder.appointView = (TextView) convertView.findViewById(R.id.item_right_line2);
		holder.serviceView = (TextView) convertView.findViewById(R.id.item_right_line3);
		holder.addressView = (TextView) convertView.findViewById(R.id.item_right_line4);

		convertView.setTag(holder);
	    } else {
		holder = (ExamViewHolder) convertView.getTag();
	    }

	    HealthExamCenter data = getItems().get(position);

	    String url = data.getCoverPictureUrl();
	    ToastUtil2.show("url->" + url);

	    if (!StringUtil.isEmpty(url)) {
		// Only the first of several URLs is used for the icon, so "a.jpg,b.jpg" gives
		// "a.jpg@!img1". A string with no comma, or one starting with a comma, is used whole.
		int index = url.indexOf(",");
		if(index > 0) {
		    holder.iconView.setImageUrl(url.substring(0, index) + "@!img1");
		} else {
		    holder.iconView.setImageUrl(data.getCoverPictureUrl() + "@!img1");
		}
		
	    }
	    
	    holder.nameView.setText(data.getName());
	    
	    // drawable stays null for centres without online booking, so the call below also clears a
	    // badge that a recycled row may still show.
	    Drawable drawable = null;
	    if ("true".equals(data.getSuOnReservationCode())) {
    		drawable = getResources().getDrawable(R.drawable.yu);
    		// setCompoundDrawables draws nothing unless bounds are set, so the drawable is given
    		// its minimum size.
    		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    		holder.nameView.setCompoundDrawablePadding(DeviceUtil.dip2px(5.0F));
	    }
	    holder.nameView.setCompoundDrawables(null, null, drawable, null);

	    // Each label is a format string with the centre's value filled into its placeholder.
	    holder.appointView.setText(getString(R.string.label_txt_appoint, data.getAppointmentTelephone()));
	    holder.serviceView.setText(getString(R.string.label_txt_server, data.getServiceTime()));
	    holder.addressView.setText(getString(R.string.label_txt_address, data.getAddress()));
	    return convertView;
	}

	final class ExamViewHolder {
	    public NetImageView iconView;
	    public TextView nameView;
	    public TextView appointView;
	    public TextView serviceView;
	    public TextView addressView;
	}
    }

    /**
     * Replaces the stored request and restarts at page 1, so the handler clears centers first.
     * Later load-more calls reuse this request. initView must have run, since loadCenters needs
     * the host activity and the handler writes to the list views.
     */
    public final void search(HealthExamCenterRequest request) {
	this.pageNo = 1;
	this.request = request;
	loadCenters(request);
    }
}
