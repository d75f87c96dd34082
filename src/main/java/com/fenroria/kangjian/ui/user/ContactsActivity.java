/*
 * Lists the user's saved exam people. initView installs an adapter over an empty list and asks
 * HealthExamPeopleLoader to fetch, with this activity as the callback. The loader's accept call
 * swaps in the received list. Each row shows name, sex and age in one formatted string, plus the
 * mobile number.
 */
package com.fenroria.kangjian.ui.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.user.HealthExamPeople;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.service.HealthExamPeopleLoader;
import com.fenroria.kangjian.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用体检人列表，经 HealthExamPeopleLoader 从服务器加载。
 */
public class ContactsActivity extends BaseActivity implements ValueCallback {

	PeopleAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_com_people_list);
		initView();
	}

	@Override
	protected final void initView() {
		super.initView();
		getHeaderView().setTitle(getString(R.string.com_people));
		// Starts empty so the list view has an adapter before the asynchronous fetch returns.
		adapter = new PeopleAdapter(new ArrayList<HealthExamPeople>());
		((ListView) findViewById(R.id.com_listview)).setAdapter(adapter);
		HealthExamPeopleLoader.fetchHealthExamPeople(getContext(), this, true);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void accept(Object value) {
		// A null value leaves the current rows in place rather than clearing them. The unchecked
		// cast assumes the loader delivers a List of HealthExamPeople.
		if (value != null) {
			adapter.setItems((List<HealthExamPeople>) value);
		}
	}

	final class PeopleAdapter extends BaseListAdapter<HealthExamPeople> {

		PeopleAdapter(List<HealthExamPeople> items) {
			super(items);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are inflated only when there is none to recycle; both text fields are
			// overwritten on every call, so recycled rows never show stale data.
			if (convertView == null) {
				convertView = LinearLayout.inflate(ContactsActivity.this.getContext(), R.layout.user_com_people_list_item, null);
			}
			HealthExamPeople people = getItems().get(position);
			((TextView) convertView.findViewById(R.id.txt_name)).setText(getString(R.string.health_exam_people_txt,
					people.getName(), people.getSexName(), people.getAge()));
			((TextView) convertView.findViewById(R.id.txt_mobile)).setText(people.getMobilePhone());
			return convertView;
		}
	}
}
