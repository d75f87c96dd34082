/*
 * Health-science screen: a scrolling banner above a paged list of entries, where each entry opens
 * the description screen. initView starts two requests. loadCenter asks /app/system/center.json
 * for page 1 of 20 items and passes the reply to CommonsenseResponseCallback, and /app/mydoc.json
 * is answered into CommonsenseListCallback. The params map is kept so that load-more resends it
 * with the page number overwritten, and updatePaging derives that number from pages. The banner
 * holds a single empty image until showAdImages runs, and it scrolls only between resume and stop.
 */
package com.fenroria.kangjian.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.gloria.util.StringUtil;
import com.framework.gloria.view.NetImageView;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.base.BasePages;
import com.fenroria.kangjian.bean.guide.CommonSenseInfo;
import com.fenroria.kangjian.common.manager.ApiRequest;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.ui.base.BaseActivity;
import com.fenroria.kangjian.view.AutoScrollView;
import com.fenroria.kangjian.view.LoadingControlView;
import com.fenroria.kangjian.view.SearchView;
import com.fenroria.kangjian.widget.pulltorefresh.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 健康科普
 */
public class CommonsenseActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, XListView.OnRefreshListener {

	AutoScrollView scrollView;
	XListView listView;
	CommonSenseAdapter adapter;
	SearchView searchView;

	/**
	 * Kept after the first request so onLoadMore resends the same map; loadCenter overwrites its
	 * three keys on every call.
	 */
	Map<String, Object> params;
	LoadingControlView loadingView;
	TextView advDescView;

	/**
	 * One-based page to send next; updatePaging and resetPage set it.
	 */
	int page = 1;
	/**
	 * Paging data read by updatePaging through getNo and getTotalNo.
	 */
	BasePages pages = new BasePages();
	List<CommonSenseInfo> items = new ArrayList<CommonSenseInfo>();
	List<CommonSenseInfo> adInfos = new ArrayList<CommonSenseInfo>();
	List<ImageView> imageViews = new ArrayList<ImageView>();

	@Override
	protected final void initView() {
		super.initView();
		advDescView = (TextView) findViewById(R.id.txt_adv_desc);
		scrollView = (AutoScrollView) findViewById(R.id.auto_scroll_view);
		// A placeholder with no URL keeps the banner from being empty until showAdImages replaces
		// it.
		ImageView imageView = createImageView(null);
		imageViews.add(imageView);
		scrollView.setImageViews(imageViews);
		loadingView = (LoadingControlView) findViewById(R.id.view_load);
		searchView = (SearchView) findViewById(R.id.search_view);
		searchView.setHintText();
		searchView.setOnSubmitClickListener(new CommonsenseSearchClickListener(
				this));
		listView = (XListView) findViewById(R.id.com_listview);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		adapter = new CommonSenseAdapter(items);
		listView.setAdapter(adapter);
		// 请求健康科普列表
		params = new HashMap<String, Object>();
		loadCenter(params);

		Map<String, Object> adParams = new HashMap<String, Object>();
		adParams.put("_TOKEN", UserManager.getToken());
		adParams.put("clientId", UserManager.getClientId());
		adParams.put("_BIZCODE", "0005");
		ApiRequest
				.requestWithQuery("/app/mydoc.json", adParams,
						new CommonsenseListCallback(this));
	}

	/**
	 * A null or empty url leaves the image without a source; FIT_XY stretches the picture to fill
	 * the slot whatever its aspect ratio.
	 */
	final ImageView createImageView(String url) {
		ImageView iv = new NetImageView(getContext());
		if (!StringUtil.isEmpty(url)) {
			((NetImageView) iv).setImageUrl(url);
		}
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		return iv;
	}

	/**
	 * The next loadCenter call then asks for the first page again.
	 */
	void resetPage() {
		page = 1;
	}

	// Rebuilds the scrolling banner from the loaded ad entries
	void showAdImages() {
		// Clearing first drops the placeholder and any older banner images. Each entry's picture
		// URL gets the "@!img2" suffix and its own click listener, and then the banner gets the
		// new list and CommonsenseTitleUpdater as its page-change listener.
		if (adInfos != null) {
			imageViews.clear();
			for (int i = 0; i < adInfos.size(); i++) {
				CommonSenseInfo info = adInfos.get(i);
				ImageView imageView = createImageView(info.getPictureUrl() + "@!img2");
				imageView.setOnClickListener(new CommonsenseItemClickListener(this, info));
				imageViews.add(imageView);
			}
			scrollView.setImageViews(imageViews);
			scrollView.setOnPageChangeListener(new CommonsenseTitleUpdater(this));
			return;
		}
	}

	// Moves to the next page and enables load-more while pages remain
	void updatePaging() {
		// Example: after page 2 of 5 with 40 items listed, page becomes 3 and load-more stays on.
		// After page 5 of 5, page becomes 6, which is more than 5, so load-more turns off. Fewer
		// than 20 items listed also turns it off.
		page = pages.getNo() + 1;
		if (items.size() >= 20 && page <= pages.getTotalNo()) {
			listView.setPullLoadEnable(true);
		} else {
			listView.setPullLoadEnable(false);
		}
	}

	final class CommonSenseAdapter extends
			BaseListAdapter<CommonSenseInfo> {

		public CommonSenseAdapter(List<CommonSenseInfo> items) {
			super(items);
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			CommonSenseViewHolder holder;
			if (convertView == null) {
				holder = new CommonSenseViewHolder();
				convertView = LinearLayout.inflate(CommonsenseActivity.this.getContext(),
						R.layout.tj_comsense_item, null);
				holder.imageView = (NetImageView) convertView
						.findViewById(R.id.com_l_img);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.com_rt_txt);
				holder.dateView = (TextView) convertView
						.findViewById(R.id.com_rb_txt);
				convertView.setTag(holder);
			} else {
				holder = (CommonSenseViewHolder) convertView.getTag();
			}

			// Even rows are white and odd rows gray; the color is set on every bind because a
			// recycled row keeps its old background.
			if (position % 2 == 0) {
				convertView.setBackgroundColor(CommonsenseActivity.this.getResources().getColor(
						R.color.white));
			} else {
				convertView.setBackgroundColor(CommonsenseActivity.this.getResources().getColor(
						R.color.gray));
			}

			CommonSenseInfo bean = getItems().get(position);

			// The list thumbnail uses the "@!img3" suffix, while the banner uses "@!img2".
			holder.imageView.setImageUrl(bean.getPictureUrl() + "@!img3");
			holder.titleView.setText(bean.getTitle());
			holder.dateView.setText(bean.getReleaseDate());
			return convertView;
		}

		final class CommonSenseViewHolder {
			public NetImageView imageView;
			public TextView titleView;
			public TextView dateView;
		}

	}

	@Override
	public final void onRefresh() {
	}

	/**
	 * Writes into the map it is given, so the caller's map keeps these values. With page 3 it
	 * sends paginationNo "3" as a string and paginationSize 20 as an int.
	 */
	void loadCenter(Map<String, Object> params) {
		params.put("_BIZCODE", "0006");
		params.put("paginationNo", String.valueOf(page));
		params.put("paginationSize", 20);
		ApiRequest.requestWithQuery("/app/system/center.json", params,
				new CommonsenseResponseCallback(this, getContext()));
	}

	@Override
	public final void onLoadMore() {
		loadCenter(params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tj_comsense);
		initView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CommonSenseInfo bean = (CommonSenseInfo) parent.getAdapter().getItem(
				position);
		Intent intent = new Intent(getContext(), CommonsenseDescActivity.class);
		// The description screen reads this key back through getExtra.
		intent.putExtra("bean", bean);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Auto-scroll runs only while the screen is in the foreground: it starts on each resume
		// and stops on each stop.
		if (scrollView != null) {
			scrollView.startScroll();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (scrollView != null) {
			scrollView.stopScroll();
		}
	}

}
