/*
 * Shows the history of one report indicator as a two-column list of check dates and values.
 * onCreate reads the target and reading extras, and initView then titles the header from the
 * target. It also puts a label row in front of the reading's results and binds them through the
 * inner adapter, which styles row 0 as the heading. A submit button appears only when the reading
 * has a definition text, and it opens the reading screen with the same data.
 */
package com.fenroria.kangjian.ui.mydoc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.mydoc.BodyUnusualTarget;
import com.fenroria.kangjian.bean.report.ReportReading;
import com.fenroria.kangjian.bean.report.ReportReadingDetail;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.ui.base.BaseActivity;
import com.fenroria.kangjian.ui.user.report.TargetReadingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: TargetDetailCharActivity
 * @Description: 体检报告指标详细图表展示
 */
public class TargetDetailCharActivity extends BaseActivity implements
		View.OnClickListener {

	private BodyUnusualTarget unusualTarget;
	private ReportReading reportReading;

	private Button submitButton;

	// 检查结果列表
	private ListView listView;
	private TargetDetailAdapter adapter;
	private List<ReportReadingDetail> resultList = new ArrayList<ReportReadingDetail>();

	@Override
	protected final void initView() {
		super.initView();
		this.getHeaderView().setTitle(unusualTarget.getName());
		listView = (ListView) findViewById(R.id.com_listview);
		resultList = reportReading.getResultList();
		// A missing result list is replaced by an empty one, so the label row still shows on its
		// own.
		if (resultList == null)
			resultList = new ArrayList<ReportReadingDetail>();
		// Label row: its date and value fields hold the column titles from string resources. It
		// must stay at index 0 because getView styles position 0 as the heading.
		ReportReadingDetail lt = new ReportReadingDetail();
		lt.setCreatedDate(getString(R.string.report_item_check_time));
		lt.setValue(getString(R.string.report_item_check_value));
		resultList.add(0, lt);
		adapter = new TargetDetailAdapter(resultList);
		listView.setAdapter(adapter);

		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(this);
		// Hidden by default, and shown only when the reading has a non-empty definition.
		submitButton.setVisibility(View.GONE);
		if (!StringUtil.isEmpty(reportReading.getDefine())) {
			submitButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			final Intent intent = new Intent();
			// Passes the target name and the whole reading to the reading screen.
			intent.putExtra("name", unusualTarget.getName());
			intent.putExtra("reading", reportReading);
			intent.setClass(getContext(), TargetReadingActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	final class TargetDetailAdapter extends
			BaseListAdapter<ReportReadingDetail> {
		public TargetDetailAdapter(final List<ReportReadingDetail> items) {
			super(items);
		}

		@Override
		public final View getView(final int position, View convertView,
				final ViewGroup parent) {
			final TargetDetailViewHolder viewHolder;

			// The row is inflated once and its two text views are cached in the tag, so recycled
			// rows skip findViewById.
			if (convertView == null) {
				viewHolder = new TargetDetailViewHolder();
				convertView = LinearLayout.inflate(TargetDetailCharActivity.this.getContext(),
						R.layout.report_check_result_item, null);

				viewHolder.leftText = (TextView) convertView
						.findViewById(R.id.com_l_txt);
				viewHolder.rightText = (TextView) convertView
						.findViewById(R.id.com_r_txt);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (TargetDetailViewHolder) convertView.getTag();
			}

			// Colour is set on every bind, not only on inflate, because a recycled row may still
			// carry the other style.
			if (position == 0) {
				viewHolder.leftText
						.setTextColor(getResources().getColor(R.color.text_title_color));
				viewHolder.rightText
						.setTextColor(getResources().getColor(R.color.text_title_color));
			} else {
				viewHolder.leftText
						.setTextColor(getResources().getColor(R.color.text_body_color));
				viewHolder.rightText
						.setTextColor(getResources().getColor(R.color.text_body_color));
			}

			final ReportReadingDetail healthReportResultItem = getItems().get(
					position);

			// Every row's date goes through DateFormatUtil, including the label row's title text.
			viewHolder.leftText.setText(DateFormatUtil.formatDate(healthReportResultItem
					.getCreatedDate()));
			viewHolder.rightText.setText(healthReportResultItem.getValue());

			return convertView;
		}

		final class TargetDetailViewHolder {
			public TextView leftText;
			public TextView rightText;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.target_detail_char);
		// Both extras are needed, since initView reads the target name and the reading without
		// null checks.
		if (getExtra("unusualItem") != null)
			unusualTarget = (BodyUnusualTarget) getExtra("unusualItem");
		if (getExtra("reportReading") != null)
			reportReading = (ReportReading) getExtra("reportReading");
		// initView runs after setContentView so that findViewById can resolve the list and the
		// button.
		initView();
	}
}
