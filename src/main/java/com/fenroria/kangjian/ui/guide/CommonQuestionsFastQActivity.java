/*
 * Live search over common questions. Each edit that leaves two or more characters in the box sends
 * the text, passed through DateFormatUtil.encode, to the counsel endpoint, and
 * CommonQuestionsLoadCallback receives the reply. Results show through FastQAdapter, which reads
 * the shared questions list. Picking a result opens the question detail and closes this screen,
 * and back also closes it with a custom exit animation. The header back button and the submit
 * button each get their own listener, built with this activity.
 */
package com.fenroria.kangjian.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.guide.QuestionInfo;
import com.fenroria.kangjian.common.manager.JsonApiClient;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.ui.base.BaseActivity;
import com.fenroria.kangjian.view.SearchView;
import com.fenroria.kangjian.view.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快速提问
 */
public class CommonQuestionsFastQActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	SearchView searchView;
	private ListView listView;
	/**
	 * FastQAdapter draws its rows from this list.
	 */
	List<QuestionInfo> questions = new ArrayList<QuestionInfo>();
	FastQAdapter adapter;
	private int page = 1;

	/**
	 * Unlike the list screen, this request sends no page or count parameter, only the keywords.
	 */
	void searchQuestions(String queryText) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("_TOKEN", UserManager.getToken());
		params.put("_BIZCODE", "0003");
		params.put("clientId", UserManager.getClientId());
		params.put("keywords", DateFormatUtil.encode(queryText));
		// Goes to the same "/1/counsel/counsel.json" path as the other question screens.
		JsonApiClient.requestJsonWithQuery(
				String.format("/%s/counsel/counsel.json", 1), params,
				new CommonQuestionsLoadCallback(this));
	}

	final class FastQAdapter extends BaseListAdapter<QuestionInfo> {

		public FastQAdapter(List<QuestionInfo> items) {
			super(items);
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			FastQViewHolder holder;
			// A recycled row keeps its holder in its tag, so lookups run only when a row is first
			// inflated.
			if (convertView == null) {
				holder = new FastQViewHolder();
				convertView = View.inflate(CommonQuestionsFastQActivity.this.getContext(),
						R.layout.tj_guide_questions_item, null);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.txt_title);
				convertView.setTag(holder);
			} else {
				holder = (FastQViewHolder) convertView.getTag();
			}
			QuestionInfo q = getItems().get(position);
			holder.titleView.setText(q.getTitle());
			return convertView;
		}

		final class FastQViewHolder {
			public TextView titleView;
		}
	}

	@Override
	protected final void initView() {
		super.initView();
		getHeaderView().getBackView().setOnClickListener(
				new CommonQuestionsBackClickListener(this));
		searchView = (SearchView) findViewById(R.id.search_view);
		searchView.setOnSubmitClickListener(new CommonQuestionsSearchClickListener(this));
		// Focus starts in the input, so typing can begin without a tap.
		searchView.getInputView().requestFocus();
		searchView.getInputView().addTextChangedListener(new SearchTextWatcher());
		listView = (ListView) findViewById(R.id.questionListview);
		adapter = new FastQAdapter(questions);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	final class SearchTextWatcher extends SimpleTextWatcher {
		@Override
		public final void afterTextChanged(Editable s) {
			String queryText = s.toString();
			// Example: "a" sends nothing and "ab" sends a query. Every later keystroke that keeps
			// two or more characters sends another request.
			if (!StringUtil.isEmpty(queryText) && queryText.length() >= 2) {
				searchQuestions(queryText);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Calling overridePendingTransition right after the screen finishes replaces the default
		// exit with no_anim for the screen below and pop_out for this one.
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.no_anim, R.anim.pop_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tj_guide_ques_fastq);
		initView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		QuestionInfo bean = (QuestionInfo) parent.getAdapter().getItem(position);
		Intent intent = new Intent(getContext(),
				CommonQuestionDetailActivity.class);
		intent.putExtra("quesInfo", bean);
		startActivity(intent);
		// Finishing here means back from the detail returns to the screen that opened the search,
		// not to these results.
		finish();
	}

}
