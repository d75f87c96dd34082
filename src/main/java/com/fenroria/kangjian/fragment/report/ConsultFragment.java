/*
 * Shows a chat-like list of consultation questions and answers for one report, with the newest at
 * the bottom. loadLatest runs on every onResume: it appends local records newer than the last one
 * shown and then asks the server for newer ones. A pull-down calls onLoadMore, which prepends
 * older local records or, when the store returns none, requests history from the server. The
 * records list is shared with the adapter and is changed in place before each setItems. A push
 * listener is attached only between onResume and onPause.
 */
package com.fenroria.kangjian.fragment.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.report.UserCounselRecord;
import com.fenroria.kangjian.callback.NotificationFilter;
import com.fenroria.kangjian.common.net.ApiClient;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.common.manager.XinGeHelper;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.db.biz.ConsultHelper;
import com.fenroria.kangjian.db.model.ConsultInfo;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.view.BaseHeaderView;
import com.fenroria.kangjian.widget.pulltorefresh.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsultFragment extends BaseFragment implements XListView.OnRefreshListener {

	@Bind(R.id.mConsultRecords)
	XListView mConsultRecords;

	/**
	 * Read from the arguments in onActivityCreated; it scopes the local queries and the server
	 * requests, and saveRecords stamps it on every record it stores.
	 */
	String reportId;
	private BaseHeaderView headerView;

	ConsultRecordAdapter adapter;

	/**
	 * Holds the oldest record at index 0 and the newest at the end; onLoadMore uses the first
	 * entry's date and loadLocalLatest the last one's as cutoffs.
	 */
	List<ConsultInfo> records = new ArrayList<ConsultInfo>();
	private String centerName;
	private int historyPage = 1;
	private int latestPage = 1;;
	private int loadState = 0;


	@Override
	protected void initView() {
		super.initView();

		headerView = getHeaderView();
		headerView.getRightView().setVisibility(View.GONE);
		headerView.setLeftIcon(R.drawable.icon_del_big);
		// 注册返回事件
		headerView.getLeftView().setOnClickListener(new HeaderCloseListener(this));
		// centerName must already be read from the arguments, which onActivityCreated does before
		// it calls initView.
		String headText = centerName;

		headerView.setTitle(headText);
		adapter = new ConsultRecordAdapter(records);
		mConsultRecords.setAdapter(adapter);
		// Pulling down does not refresh here but loads older records, since onRefresh forwards to
		// onLoadMore.
		mConsultRecords.setPullRefreshEnable(true);

		mConsultRecords.setOnRefreshListener(this);

	}

	/**
	 * Sorts the given list in place with RecordComparator and returns that same list, so callers
	 * can add it straight into records.
	 */
	final List<ConsultInfo> sortRecords(List<ConsultInfo> results) {
		Collections.sort(results, new RecordComparator(this));
		return results;
	}

	/**
	 * 把服务器返回的咨询记录转换为本地记录并存入数据库。
	 */
	List<ConsultInfo> saveRecords(List<UserCounselRecord> counselRecords) {
		List<ConsultInfo> infos = new ArrayList<ConsultInfo>();
		for (UserCounselRecord counselRecord : counselRecords) {
			ConsultInfo info = new ConsultInfo();
			// Each converted record is tied to the signed-in user and the current report, so local
			// queries filtered by user and report find it.
			info.setUserId(UserManager.getUserInfo().getId());
			info.setSubId(counselRecord.getId());
			info.setReportId(reportId);
			info.setQuestion(counselRecord.getQuestion());
			info.setAnswer(counselRecord.getAnswer());
			info.setCreatedDate(counselRecord.getCreated_date());
			info.setDirect(counselRecord.getDirect());
			infos.add(info);
		}
		ConsultHelper.getInstance().insert(infos);
		return infos;
	}

	/**
	 * 关闭下拉刷新。
	 */
	void disablePullRefresh() {
		if (mConsultRecords.isPullRefreshEnabled()) {
			mConsultRecords.setPullRefreshEnable(false);
		}
	}

	// 注册托送消息事件
	NotificationFilter pushListener = new ConsultPushListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.report_consult_fragment, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		centerName = getArguments().getString("sysCenterName");
		reportId = getArguments().getString("reportId");
		initView();
	}

	/**
	 * The largest number of records asked for per local query, also sent as count in each server
	 * request.
	 */
	int pageSize = 20;

	final class ConsultRecordAdapter extends BaseListAdapter<ConsultInfo> {

		public ConsultRecordAdapter(List<ConsultInfo> items) {
			super(items);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ConsultFragment.ConsultRecordAdapter.ViewHolder holder = null;
			if (convertView == null) {
				convertView = LinearLayout.inflate(getActivity(),
						R.layout.report_counsel_list_item, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ConsultInfo record = getItems().get(position);
			// 用户问
			String question = record.getQuestion();
			// A non-empty question shows the right-hand bubble; a row with both a question and an
			// answer shows both bubbles.
			if (!StringUtil.isEmpty(question)) {
				holder.layout_right.setVisibility(View.VISIBLE);
				holder.txt_right_content.setText(question);
			} else {
				holder.layout_right.setVisibility(View.GONE);
			}

			// 系统回答
			String answer = record.getAnswer();
			if (!StringUtil.isEmpty(answer)) {
				holder.layout_left.setVisibility(View.VISIBLE);
				// direct picks the avatar: 3 adds the auto-reply prefix and uses icon_zx_kj, 2
				// uses icon_zx_ys, 1 uses icon_zx_kj; any other value leaves the image the row
				// view already shows.
				if (record.getDirect() == 3) {
					answer="[系统自动回复]"+answer;
					holder.img_user.setImageResource(R.drawable.icon_zx_kj);
					
				} else if (record.getDirect() == 2) {
					holder.img_user.setImageResource(R.drawable.icon_zx_ys);
				} else if (record.getDirect() == 1) {// 用户名
					holder.img_user.setImageResource(R.drawable.icon_zx_kj);
				}

				holder.txt_content.setText(answer);
			} else {
				holder.layout_left.setVisibility(View.GONE);
			}
			return convertView;
		}

		class ViewHolder {
			@Bind(R.id.txt_content)
			TextView txt_content;
			@Bind(R.id.img_user)
			ImageView img_user;
			@Bind(R.id.txt_right_content)
			TextView txt_right_content;// 用户问话
			@Bind(R.id.layout_left)
			View layout_left;// 左边布局
			@Bind(R.id.layout_right)
			View layout_right;// 右边布局
			@Bind(R.id.img_right_user)
			ImageView img_right_user;
			public ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}
	}

	void finishLoading() {
		if (records.size() >= pageSize && loadState!=0) {
			mConsultRecords.stopRefresh();
		} else {
			mConsultRecords.stopRefresh();
		}
	}

	@Override
	public void onRefresh() {
		// 下拉加载历史数据
		onLoadMore();
	}

	/**
	 * 加载历史数据
	 */
	@Override
	public void onLoadMore() {
		String userId = UserManager.getUserInfo().getId();
		String latest = null;
		// With nothing shown yet, latest stays null and that null cutoff goes to queryHis as it
		// is.
		if (records != null && records.size() > 0) {
			latest = records.get(0).getCreatedDate();
		}

		List<ConsultInfo> history = ConsultHelper.getInstance().queryHis(userId,
				reportId, latest, 0, pageSize);
		if (history != null && history.size() > 0) {
			// Prepending keeps the newest at the bottom; with 20 shown and 5 returned, the five
			// take indexes 0 to 4 and the former first record moves to 5.
			records.addAll(0, sortRecords(history));// 最新的在底部
			adapter.setItems(records);
			finishLoading();
		} else {
			// 从服务器中加载
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("_TOKEN", UserManager.getToken());
			params.put("_BIZCODE", "0006");
			params.put("clientId", UserManager.getClientId());
			params.put("reportId", reportId);
			params.put("page", historyPage);
			params.put("count", pageSize);
			if (records != null && records.size() > 0) {
				params.put("startDate", DateFormatUtil.formatRequestDate(records
						.get(0).getCreatedDate()));
			}
			params.put("history", "1");// 加载历史
			String latestUrl = String.format("/%s/counsel/counsel.json", 1);
			ApiClient
					.request(latestUrl, params, new HistoryCallback(
							this));

		}
	}

	/**
	 * 加载本地及服务器上的最新数据。
	 */
	public void loadLatest() {

		final String userId = UserManager.getUserInfo().getId();
		// 查询最新的时间
		ConsultInfo lastest = ConsultHelper.getInstance().getLatestOne(userId,
				 reportId);
		String startDate = null;
		if (lastest != null) {
			startDate = lastest.getCreatedDate();// 最新canshu
		}

		loadLocalLatest();

		// 从服务器中加载
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("_TOKEN", UserManager.getToken());
		params.put("_BIZCODE", "0006");
		params.put("clientId", UserManager.getClientId());
		params.put("reportId",  
				reportId);
		params.put("page", latestPage);
		params.put("count", pageSize);
		if (!StringUtil.isEmpty(startDate)) {
			params.put("startDate", DateFormatUtil.formatRequestDate(startDate));
		}
		String latestUrl = String.format("/%s/counsel/counsel.json", 1);
		ApiClient.request(latestUrl, params,
				new LatestCallback(ConsultFragment.this));
	}

	/**
	 * 加载本地最新数据。
	 */
	public void loadLocalLatest() {
		// 查询本地最新数据
		final String userId = UserManager.getUserInfo().getId();
		String last = null;
		if (records != null && records.size() > 0) {
			last = records.get(records.size() - 1).getCreatedDate();// 最新canshu
		}
		List<ConsultInfo> latest = ConsultHelper.getInstance().queryLatest(
				userId, reportId, last, 0, pageSize);
		if (latest != null && latest.size() > 0) {
			// 排序
			records.addAll(sortRecords(latest));
			adapter.setItems(records);
			// Selecting index records.size() scrolls the list to its end so the newly appended
			// messages are visible.
			mConsultRecords.setSelection(records.size());
		}
	}

	@Override
	public void onResume() {
		// Each resume reloads the latest records both locally and from the server, then starts
		// listening for pushes.
		super.onResume();
		// 读取最新数据
		loadLatest();

		// 托送消息
		XinGeHelper.INSTANCE.addListener(pushListener);
	}

	@Override
	public void onPause() {
		// 托送消息
		XinGeHelper.INSTANCE.removeListener(pushListener);
		super.onPause();
	}

}
