/*
 * Shows the history of one check item as a two-column list of check time and value, with the
 * column titles as the first row, instead of a chart. The CheckItem and ReportReading come from
 * extras, and initView needs both of them. When the reading has a definition, a button opens
 * TargetReadingActivity with the item's name and the reading.
 */
package com.fenroria.kangjian.ui.user.report;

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
import com.fenroria.kangjian.bean.report.CheckItem;
import com.fenroria.kangjian.bean.report.ReportReading;
import com.fenroria.kangjian.bean.report.ReportReadingDetail;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TargetDetailCharActivity extends BaseActivity implements
		View.OnClickListener {

	private CheckItem checkItem;
	private ReportReading reading;

	private ListView listView;
	private CheckResultAdapter adapter;
	private List<ReportReadingDetail> details = new ArrayList<ReportReadingDetail>();
	private Button submitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.target_detail_char);

		// If an extra is missing its field stays null, and initView reads both checkItem and
		// reading without checking.
		if (getExtra("checkItem") != null) {
			checkItem = (CheckItem) getExtra("checkItem");
		}
		if (getExtra("reportReading") != null) {
			reading = (ReportReading) getExtra("reportReading");
		}

		initView();

	}

	@Override
	protected final void initView() {
		super.initView();

		getHeaderView().setTitle(checkItem.getCheckName());
		listView = (ListView) findViewById(R.id.com_listview);
		details = reading.getResultList();
		if (details == null) {
			details = new ArrayList<ReportReadingDetail>();
		}
		// The list is copied so that inserting the title row does not change the reading's own
		// result list, which is later passed on to TargetReadingActivity.
		details = new ArrayList<ReportReadingDetail>(details);

		// Header row holding the column titles.
		ReportReadingDetail tempDetail = new ReportReadingDetail();
		tempDetail.setCreatedDate(getString(R.string.report_item_check_time));
		tempDetail.setValue(getString(R.string.report_item_check_value));
		// Because the title row is inserted at index 0, the real readings sit at positions 1 to n,
		// and getView styles position 0 as the title.
		details.add(0, tempDetail);
		adapter = new CheckResultAdapter(details);
		listView.setAdapter(adapter);

		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(this);

		// The visibility is set in both branches, so the button depends only on whether definition
		// text exists.
		if (!StringUtil.isEmpty(reading.getDefine())) {
			submitButton.setVisibility(View.VISIBLE);
		} else {
			submitButton.setVisibility(View.GONE);
		}
	}

	final class CheckResultAdapter extends
			BaseListAdapter<ReportReadingDetail> {

		public CheckResultAdapter(List<ReportReadingDetail> items) {
			super(items);
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			CheckResultViewHolder holder = null;
			// Rows are recycled: a new view stores its holder in its tag, and a reused view gets
			// the holder back from that tag.
			if (convertView == null) {
				holder = new CheckResultViewHolder();
				convertView = LinearLayout.inflate(TargetDetailCharActivity.this.getContext(),
						R.layout.report_check_result_item, null);

				holder.leftText = (TextView) convertView
						.findViewById(R.id.com_l_txt);
				holder.rightText = (TextView) convertView
						.findViewById(R.id.com_r_txt);
				convertView.setTag(holder);
			} else {
				holder = (CheckResultViewHolder) convertView.getTag();
			}

			// The color is set on every bind, because a recycled view may still carry the title or
			// body color from its last row.
			if (position == 0) {
				holder.leftText.setTextColor(getResources().getColor(
						R.color.text_title_color));
				holder.rightText.setTextColor(getResources().getColor(
						R.color.text_title_color));
			} else {
				holder.leftText.setTextColor(getResources().getColor(
						R.color.text_body_color));
				holder.rightText.setTextColor(getResources().getColor(
						R.color.text_body_color));
			}
			ReportReadingDetail detail = getItems().get(position);
			// The title row also goes through formatDate, since its time title is stored in the
			// createdDate field.
			holder.leftText.setText(DateFormatUtil.formatDate(detail.getCreatedDate()));
			holder.rightText.setText(detail.getValue());

			return convertView;
		}

		final class CheckResultViewHolder {
			public TextView leftText;
			public TextView rightText;
		}
	}

	@Override
	public void onClick(View v) {
		// Only the submit button is handled, and it opens the reading explanation with the item's
		// name and the reading.
		switch (v.getId()) {
		case R.id.btn_submit: {

			Intent intent = new Intent();
			intent.putExtra("name", checkItem.getCheckName());
			intent.putExtra("reading", reading);
			intent.setClass(getContext(), TargetReadingActivity.class);
			startActivity(intent);
		}

		}
	}

}
