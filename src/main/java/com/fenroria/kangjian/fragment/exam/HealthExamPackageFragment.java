/*
 * Shows a paged list of health exam packages, limited to one exam center when one comes in the
 * "mec" argument. initView builds the list, adapter and request, then loads the first page;
 * PackageListCallback later fills the packages, pages and pageNo fields and refreshes the adapter.
 * Each load-more resends the same request object with the pageNo the callback last stored, so the
 * page asked for depends on the previous reply having arrived. Tapping a row opens the package
 * detail screen, and the bottom button starts a reservation.
 */
package com.fenroria.kangjian.fragment.exam;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.gloria.util.DeviceUtil;
import com.framework.gloria.util.ObjectUtil;
import com.framework.gloria.util.StringUtil;
import com.framework.gloria.view.NetImageView;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.base.BasePages;
import com.fenroria.kangjian.bean.mec.HealthExamCenter;
import com.fenroria.kangjian.bean.packages.HealthExamPackage;
import com.fenroria.kangjian.bean.packages.HealthExamPackageRequest;
import com.fenroria.kangjian.common.util.ViewUtil;
import com.fenroria.kangjian.common.manager.ApiRequest;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.ui.packages.PackageDetailActivity;
import com.fenroria.kangjian.widget.pulltorefresh.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 套餐列表
 */
public final class HealthExamPackageFragment extends BaseFragment implements AdapterView.OnItemClickListener, XListView.OnRefreshListener {

	/**
	 * Center from the "mec" argument; when it is absent the request carries no center id and is
	 * not limited to one center.
	 */
	private HealthExamCenter healthExamCenter;

	// 起始页
	private final int startPage = 1;
	
	//页请求参数
	private HealthExamPackageRequest request;
	
	private Button submitButton;

	// 所有分页数据
	List<HealthExamPackage> packages = new ArrayList<HealthExamPackage>();

	/**
	 * Pagination info from the last reply, which PackageListCallback uses to work out the next
	 * page.
	 */
	BasePages pages;

	/**
	 * Next page to request: reset to startPage in initView and set by PackageListCallback to the
	 * reply's page number plus one.
	 */
	int pageNo = startPage;

	XListView listView;

	// adapter
	PackageAdapter pageAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.mec_tc_list, null);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getSerializableArg("mec") != null) {
			healthExamCenter = (HealthExamCenter) getSerializableArg("mec");
		}
		initView();
	}

	/** 初始化本地view */
	@Override
	protected void initView() {
		super.initView();
		// 条目点击
		listView = (XListView) getView().findViewById(R.id.com_listview);
		listView.setOnRefreshListener(this);
		// The adapter wraps the packages list, which PackageListCallback clears or appends to and
		// hands back through replaceItems.
		pageAdapter = new PackageAdapter(packages);
		listView.setAdapter(pageAdapter);
		listView.setOnItemClickListener(this);
		
		// 底部
		submitButton = (Button) getView().findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(new ReserveClickListener(this));
		// 初始化分页请求数据
		request = new HealthExamPackageRequest();
		if(healthExamCenter!=null){
			request.setSysCenterId(healthExamCenter.getId());
		}
		
		// 初始化请求第一页
		pageNo = startPage;
		loadPackages(request);
	}

	// 分页请求
	private void loadPackages(HealthExamPackageRequest request) {
		// 固定属性
		request.set_BIZCODE("0005");
		// The page number comes from pageNo, which the callback advances after each reply, so
		// onLoadMore needs no argument.
		request.setPaginationNo(pageNo + "");
		// This size of 20 is also the count PackageListCallback checks before it offers load-more.
		request.setPaginationSize("20");

		// The request is turned into a map and sent as query parameters; when toMap returns null,
		// nothing is sent and the list stays unchanged.
		Map<String, Object> map = ObjectUtil.toMap(request, true);
		if (map != null) {
			ApiRequest.requestWithQuery("/app/system/testpackage.json", map, new PackageListCallback(this, getActivity()));
		}
	}

	/**
	 * 体检套餐adapter
	 * 
	 */
	final class PackageAdapter extends BaseListAdapter<HealthExamPackage> {

		public PackageAdapter(List<HealthExamPackage> items) {
			super(items);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Each row is inflated once and its child views are cached in a ViewHolder tag for
			// reuse at later positions.
			if (convertView == null) {
				convertView = LinearLayout.inflate(getActivity(), R.layout.tc_list_item, null);
				holder = new ViewHolder();
				holder.icon = (NetImageView) convertView.findViewById(R.id.item_left_icon);
				holder.title = (TextView) convertView.findViewById(R.id.item_right_title);
				holder.info = (TextView) convertView.findViewById(R.id.item_right_info);
				holder.desc1 = (TextView) convertView.findViewById(R.id.item_right_desc1);
				holder.desc3 = (TextView) convertView.findViewById(R.id.item_right_desc3);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			HealthExamPackage item = getItems().get(position);
			ViewUtil.loadImage(holder.icon, item.getCoverPictureUrl(), "@!img3");

			holder.title.setText(StringUtil.trim(item.getName()));
			// Only the exact string "true" counts as bookable; any other value, null included,
			// takes the else branch.
			if ("true".equals(item.getSupportBookingCode())) {// 支持预约
				Drawable drawable = getResources().getDrawable(R.drawable.yu);
				// setCompoundDrawables draws nothing for a drawable without bounds, so its minimum
				// size is set first.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.title.setCompoundDrawablePadding(DeviceUtil.dip2px(5));
				holder.title.setCompoundDrawables(null, null, drawable, null);
			} else {// 不支持预约
				// The icon is cleared because a recycled row may still show it from a bookable
				// package.
				holder.title.setCompoundDrawables(null, null, null, null);
			}
			holder.info.setText(getString(R.string.label_syrq2, StringUtil.trim(item.getSuitableCrowd())));

			String price = StringUtil.trim(item.getDiscountPriceTotal());
			holder.desc1.setText(ViewUtil.formatPriceText(getActivity(), price));
			holder.desc3.setText(getString(R.string.pag_used, item.getHaBookingVolume()));
			return convertView;
		}

		final class ViewHolder {
			public NetImageView icon;
			public TextView title;
			public TextView info;
			public TextView desc1;
			public TextView desc3;
		};
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 这里进入套餐详情
		HealthExamPackage pag = (HealthExamPackage) parent.getAdapter().getItem(position);
		Intent intent = new Intent();
		intent.putExtra("hep", pag);
		intent.setClass(getActivity(), PackageDetailActivity.class);
		startActivity(intent);
	}

	@Override
	public void onRefresh() {

	}

	// 加载下一页
	@Override
	public void onLoadMore() {
		// Reuses the stored request; loadPackages writes the current pageNo into it.
		loadPackages(request);
	}
}
