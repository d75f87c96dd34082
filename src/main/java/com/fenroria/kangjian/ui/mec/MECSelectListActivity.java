/*
 * Lets the user pick a health exam center from a paged, pull-to-load list and returns the choice
 * to the caller. initView sets up the list and an empty request, then loadCenters posts the
 * request to the center endpoint for the current pageNo, with 20 items per page. Once pages is
 * set, updateLoadMoreState decides whether more pages can be loaded. Tapping a row puts that
 * center into the launching intent under "mec" and finishes with RESULT_OK.
 */
package com.fenroria.kangjian.ui.mec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.framework.gloria.util.DeviceUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.base.BasePages;
import com.fenroria.kangjian.bean.mec.HealthExamCenter;
import com.fenroria.kangjian.bean.mec.HealthExamCenterRequest;
import com.fenroria.kangjian.common.util.ToastUtil2;
import com.fenroria.kangjian.common.manager.JsonApiClient;
import com.fenroria.kangjian.ui.base.BaseActivity;
import com.fenroria.kangjian.widget.pulltorefresh.XListView;

import java.util.ArrayList;
import java.util.List;

public class MECSelectListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, XListView.OnRefreshListener {

	XListView listView;

	CenterAdapter adapter;
	List<HealthExamCenter> centers;

	private HealthExamCenterRequest request;

	@Override
	protected final void initView() {
		super.initView();
		listView = (XListView) findViewById(R.id.com_listview);
		listView.setOnRefreshListener(this);

		centers = new ArrayList<HealthExamCenter>();
		adapter = new CenterAdapter(centers);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		// 设置分页
		request = new HealthExamCenterRequest();

		// pageNo starts at 1, so the first request asks for the first page.
		pageNo = 1;

		request.setCityId("");
		request.setKeyword("");

		loadCenters(request);
	}

	/**
	 * Each call stamps the request with the business code and the current pageNo, so onLoadMore
	 * only needs pageNo to have been advanced beforehand.
	 */
	private void loadCenters(HealthExamCenterRequest request) {
		if (request == null) {
			ToastUtil2.show("查询条件为空");
			return;
		}
		request.set_BIZCODE("0001");// 目前为写死
		request.setPaginationNo(String.valueOf(pageNo));
		request.setPaginationSize(String.valueOf("20"));

		JsonApiClient.requestJsonWithQuery("/app/system/center.json", request.getRequestMap(),
				new MECSelectListCallback(this));
	}

	// 根据分页信息更新下一页页码及是否允许加载更多
	static void updateLoadMoreState(MECSelectListActivity activity) {
		// The next page is one past the page just received. Loading more stays on only when the
		// list holds at least 20 centers, matching the page size, and the next page is within the
		// total. For example, page 1 of 3 with 20 centers gives pageNo 2 and enables loading,
		// while page 3 of 3 gives pageNo 4 and disables it.
		activity.pageNo = activity.pages.getNo() + 1;
		if (activity.centers.size() >= 20
				&& activity.pageNo <= activity.pages.getTotalNo()) {
			activity.listView.setPullLoadEnable(true);
		} else {
			activity.listView.setPullLoadEnable(false);
		}
	}

	@Override
	public final void onRefresh() {

	}

	BasePages pages;
	int pageNo = 1;

	@Override
	public final void onLoadMore() {
		loadCenters(request);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mec_select_list);
		initView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		HealthExamCenter mec = (HealthExamCenter) ((Adapter) parent
				.getAdapter()).getItem(position);
		// The choice goes back in the intent this activity was started with, with the center added
		// under "mec".
		Intent intent = getIntent();
		intent.putExtra("mec", mec);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	final class CenterAdapter extends BaseListAdapter<HealthExamCenter> {

		public CenterAdapter(List<HealthExamCenter> items) {
			super(items);
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			// Each row is a centered TextView with 10dp of padding, converted to pixels, showing
			// the center's name.
			TextView view = new TextView(MECSelectListActivity.this.getContext());
			view.setGravity(Gravity.CENTER);
			int p = DeviceUtil.dip2px(10);
			view.setPadding(p, p, p, p);
			view.setText(getItems().get(position).getName());
			view.setTextColor(getResources().getColor(
					R.color.text_body_color));
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.text_size_14));
			return view;
		}
	}
}
