/*
 * Shows one report's consultation history as a chat of questions and answers. It reads pages of up
 * to 20 records from the local ConsultHelper store and then sends a counsel request to the server.
 * onActivityCreated reads the title and reportId from the arguments. initData then sets up the
 * header and adapter, loads the first local page, and sends the request with the newest local
 * record's date as startDate. Tapping the load-more text prepends the next older page. onResume
 * appends the record passed in the arguments once and scrolls to it.
 */
package com.fenroria.kangjian.fragment.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.report.UserCounselRecord;
import com.fenroria.kangjian.common.manager.RequestManager;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.common.util.DateUtil;
import com.fenroria.kangjian.db.biz.ConsultHelper;
import com.fenroria.kangjian.db.model.ConsultInfo;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.view.BaseHeaderView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CopyOfConsultFragment extends BaseFragment {
	private String reportId;
	private String sysCenterName;

	private String userId;
	@Bind(R.id.mConsultRecords)
	ListView mConsultRecords;
	@Bind(R.id.txt_loadMore)
	TextView txt_loadMore;
	/**
	 * The adapter is built on this same list, and setItems is called with it after each change.
	 * Because older pages are inserted at index 0 and new entries are appended, the oldest loaded
	 * record comes first.
	 */
	List<ConsultInfo> consultList = new ArrayList<>();
	ConsultRecordAdapter adapter;
	private BaseHeaderView headerView;

	/**
	 * Each row puts the question in the right-hand layout and the answer in the left-hand one, and
	 * hides whichever side has empty text.
	 */
	final class ConsultRecordAdapter extends BaseListAdapter<ConsultInfo> {
		public ConsultRecordAdapter(List<ConsultInfo> list) {
			super(list);
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				// The holder is stored as the row's tag, so recycled rows reuse it without looking
				// their views up again.
				convertView = LinearLayout.inflate(getActivity(), R.layout.report_counsel_list_item, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ConsultInfo consultInfo = (ConsultInfo) getItems().get(position);
			if (!StringUtil.isEmpty(consultInfo.getQuestion())) {
				holder.layout_right.setVisibility(View.VISIBLE);
				holder.txt_right_content.setText(consultInfo.getQuestion());
			} else {
				holder.layout_right.setVisibility(View.GONE);
			}
			if (!StringUtil.isEmpty(consultInfo.getAnswer())) {
				holder.layout_left.setVisibility(View.VISIBLE);
				holder.txt_content.setText(consultInfo.getAnswer());
				// A direct value of 2 shows icon_zx_ys as the answer's avatar, and any other value
				// shows icon_zx_kj.
				if (consultInfo.getDirect() == 2) {
					holder.img_user.setImageResource(R.drawable.icon_zx_ys);
				} else {
					holder.img_user.setImageResource(R.drawable.icon_zx_kj);
				}
			} else {
				holder.layout_left.setVisibility(View.GONE);
			}

			return convertView;
		}

		class ViewHolder {
			@Bind(R.id.img_right_user)
			ImageView img_right_user;
			@Bind(R.id.img_user)
			ImageView img_user;
			@Bind(R.id.txt_right_content)
			TextView txt_right_content;
			@Bind(R.id.layout_left)
			View layout_left;
			@Bind(R.id.txt_content)
			TextView txt_content;
			@Bind(R.id.layout_right)
			View layout_right;

			public ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}

		}
	}

	/**
	 * Copies a server record into a local ConsultInfo tagged with the signed-in user's id and this
	 * fragment's reportId. The server record's id goes into subId, and the ConsultInfo id itself
	 * is not set here.
	 */
	final ConsultInfo toConsultInfo(UserCounselRecord ucr) {
		final ConsultInfo consult = new ConsultInfo();
		consult.setUserId(UserManager.getUserInfo().getId());
		consult.setSubId(ucr.getId());
		consult.setReportId(reportId);
		consult.setQuestion(ucr.getQuestion());
		consult.setAnswer(ucr.getAnswer());
		consult.setCreatedDate(ucr.getCreated_date());
		consult.setDirect(ucr.getDirect());
		return consult;
	}

	// Converts the server records, stores them in the database and returns the converted list
	static List saveRecords(CopyOfConsultFragment fragment, List list) {
		List<ConsultInfo> consultListTmp = new ArrayList<>();
		for (UserCounselRecord ucr : (List<UserCounselRecord>) list) {
			consultListTmp.add(fragment.toConsultInfo(ucr));
		}
		ConsultHelper.getInstance().insert(consultListTmp);
		return consultListTmp;
	}

	static void scrollToBottom(ListView view) {
		view.setSelection(130);
	}

	/**
	 * The first call passes minId -1 because the list is empty. Later calls pass the oldest shown
	 * id, so with ids 21 to 40 on screen the query gets minId 21 and asks for at most 20 rows.
	 */
	private void loadRecords() {
		long minId = -1;
		// 小于当前consultList获取最小记录ID的数据
		if (consultList != null && consultList.size() > 0) {
			minId = consultList.get(0).getId();
		}
		List<ConsultInfo> list = ConsultHelper.getInstance().query(userId, reportId, minId, 0, 20);
		// Sorting by ascending id puts the page oldest first, so inserting it at index 0 keeps the
		// whole list in order.
		Collections.sort(list, new Comparator<ConsultInfo>() {

			@Override
			public int compare(ConsultInfo lhs, ConsultInfo rhs) {
				return lhs.getId().compareTo(rhs.getId());
			}
		});
		if (list != null && list.size() > 0) {
			consultList.addAll(0, list);
			adapter.setItems(consultList);
			// A full page of 20 means more older records may exist, so the load-more text stays
			// visible. A shorter page hides it.
			if (list.size() >= 20) {
				txt_loadMore.setVisibility(View.VISIBLE);
			} else {
				txt_loadMore.setVisibility(View.GONE);
			}
		} else {
			txt_loadMore.setVisibility(View.GONE);
		}
	}

	@OnClick(R.id.txt_loadMore)
	public void loadHisRecords() {
		loadRecords();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getArguments is dereferenced directly, so the fragment needs arguments. reportId and
		// userId must be set before initData, because the local query and the request both use
		// them.
		sysCenterName = getArguments().getString("sysCenterName");
		reportId = getArguments().getString("reportId");
		userId = UserManager.getUserInfo().getId();
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
		final UserCounselRecord ucr = (UserCounselRecord) getArguments().getSerializable("record");
		// The arguments keep holding the record after it is shown, so recordAdded stops each later
		// resume from appending it again.
		if (ucr != null && !recordAdded) {
			ConsultInfo consult = toConsultInfo(ucr);
			consultList.add(consult);
			adapter.setItems(consultList);
			// Selecting the last index scrolls the newly appended record into view.
			mConsultRecords.setSelection(consultList.size() - 1);
			recordAdded = true;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.report_consult_fragment, null);
	}

	@Override
	protected final void initData() {
		super.initData();
		headerView = getHeaderView();
		headerView.getRightView().setVisibility(View.GONE);
		headerView.showBackView();
		// The back view finishes the whole host activity.
		headerView.getBackView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		headerView.setTitle(sysCenterName);
		// The adapter must exist before loadRecords runs, because loadRecords calls
		// adapter.setItems.
		adapter = new ConsultRecordAdapter(this.consultList);
		mConsultRecords.setAdapter(adapter);
		loadRecords();
		// 当前最大时间戳
		if (consultList.size() > 0) {
			// The last item is the newest. With no local records, no startDate is sent.
			startDate = consultList.get(consultList.size() - 1).getCreatedDate();
		}
		// The request asks for ascending order and sends only the date bounds that are set.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("_TOKEN", UserManager.getToken());
		params.put("_BIZCODE", "0006");
		params.put("clientId", UserManager.getClientId());
		params.put("reportId", reportId);
		params.put("ascSort", "1");
		if (!StringUtil.isEmpty(startDate)) {
			params.put("startDate", DateUtil.formatDate(startDate));
		}
		if (!StringUtil.isEmpty(endDate)) {
			params.put("endDate", DateUtil.formatDate(endDate));
		}
		// This formats to "/1/counsel/counsel.json".
		final String requestUrl = String.format("/%s/counsel/counsel.json", 1);
		RequestManager.request(requestUrl, params, new ConsultRecordListener(this));

	}

	/**
	 * It holds the createdDate of the newest local record once initData finds one. While it stays
	 * null, startDate is left out of the request.
	 */
	private String startDate = null;
	String endDate = null;
	/**
	 * onResume sets this after appending the argument record.
	 */
	private boolean recordAdded = false;
}
