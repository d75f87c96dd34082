/*
 * Lists the health-file entries of one file type and opens the detail screen for a tapped entry.
 * onCreate takes the optional type extra, and initView then sets the header title. It binds an
 * adapter over the contents list, which starts empty, and sends the query request.
 * UnusualListCallback later parses the reply and replaces the adapter's items. Each row shows the
 * entry's trimmed name and its formatted creation date.
 */
package com.fenroria.kangjian.ui.mydoc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.mydoc.HealthFileType;
import com.fenroria.kangjian.bean.mydoc.HealthFileTypeContent;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.common.manager.ApiRequest;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.ui.base.BaseActivity;
import com.fenroria.kangjian.view.BaseHeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 体检档案列表
 */
public class UnusualListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private HealthFileType fileType;
	private BaseHeaderView headerView;

	private ListView listView;
	/**
	 * Package-visible so that UnusualListCallback can push parsed results into it.
	 */
	UnusualListAdapter adapter;
	/**
	 * Starts empty; the callback replaces this reference with the parsed list.
	 */
	List<HealthFileTypeContent> contents = new ArrayList<HealthFileTypeContent>();

	@Override
	protected final void initView() {
		super.initView();
		headerView = this.getHeaderView();
		headerView.setVisibility(View.VISIBLE);
		// Without a type, the header falls back to the generic health-files title.
		if (fileType != null)
			headerView.setTitle(fileType.getName());
		else
			headerView.setTitle(getString(R.string.health_files));

		listView = (ListView) findViewById(R.id.com_listview);
		adapter = new UnusualListAdapter(contents);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		// The request carries the user token and client id from UserManager, plus a fixed business
		// code.
		final Map<String, Object> requestParams = new HashMap<String, Object>();
		requestParams.put("_TOKEN", UserManager.getToken());
		requestParams.put("clientId", UserManager.getClientId());

		requestParams.put("_BIZCODE", "0001");

		// The type filter is sent only when a type was passed in, and its code is trimmed first.
		if (this.fileType != null)
			requestParams.put("type", StringUtil.trim(this.fileType.getCode()));
		// The callback keeps this activity so it can fill the list when the reply arrives.
		ApiRequest.requestWithQuery("/app/mydoc.json", requestParams,
										new UnusualListCallback(
												UnusualListActivity.this,
												getContext()));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getExtra("type") != null) {
			fileType = (HealthFileType) getExtra("type");
		}
		setContentView(R.layout.unusual_list);
		initView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Takes the entry from the list's adapter at the clicked position and passes it to the
		// detail screen under the key docConetnt.
		HealthFileTypeContent docItem = (HealthFileTypeContent) ((Adapter) parent
				.getAdapter()).getItem(position);
		Intent intent = new Intent(getContext(), IllnessDetailActivity.class);
		intent.putExtra("docConetnt", docItem);
		startActivity(intent);
	}

	final class UnusualListAdapter extends BaseListAdapter<HealthFileTypeContent> {
		public UnusualListAdapter(final List<HealthFileTypeContent> items) {
			super(items);
		}

		@Override
		public final View getView(final int position, View convertView,
				final ViewGroup parent) {
			final UnusualItemViewHolder viewHolder;

			// The row is inflated once and its title and date views are cached in the tag, so
			// recycled rows reuse them.
			if (convertView == null) {
				convertView = LinearLayout.inflate(UnusualListActivity.this.getContext(),
						R.layout.illness_list_item, null);
				viewHolder = new UnusualItemViewHolder();

				viewHolder.titleText = (TextView) convertView
						.findViewById(R.id.com_t_txt);
				viewHolder.dateText = (TextView) convertView
						.findViewById(R.id.com_b_txt);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (UnusualItemViewHolder) convertView.getTag();
			}

			final HealthFileTypeContent unusualItem = getItems().get(position);
			viewHolder.titleText.setText(StringUtil.trim(unusualItem.getName()));

			viewHolder.dateText
					.setText(DateFormatUtil.formatDate(unusualItem
							.getCreatedDate()));

			return convertView;
		}

		final class UnusualItemViewHolder {
			public TextView titleText;
			public TextView dateText;
		}
	}
}
