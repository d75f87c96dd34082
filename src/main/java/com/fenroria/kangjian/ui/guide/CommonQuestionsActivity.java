/*
 * Lists common questions in pages of 20 and opens the detail screen for a tapped entry. onCreate
 * builds the views, then loadQuestions sends the current page to the counsel endpoint and
 * CommonQuestionsCallback receives the reply. updateLoadMore decides whether pulling up may fetch
 * the next page. QuestionAdapter is built over the questions list, and a tap on the search box
 * goes to CommonQuestionFastClickListener.
 */
package com.fenroria.kangjian.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.guide.QuestionInfo;
import com.fenroria.kangjian.common.manager.JsonApiClient;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.ui.base.BaseActivity;
import com.fenroria.kangjian.view.SearchView;
import com.fenroria.kangjian.widget.pulltorefresh.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常见问题列表:
 */
public class CommonQuestionsActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, XListView.OnRefreshListener {
	private SearchView searchView;
	XListView listView;

	List<QuestionInfo> questions = new ArrayList<QuestionInfo>();
	/**
	 * Next page to request, starting at 1; updateLoadMore increments it.
	 */
	int page = 1;
	/**
	 * While it is 0, updateLoadMore keeps load-more off, however many rows are listed.
	 */
	int totalPages;
	QuestionAdapter adapter;

	final class QuestionAdapter extends BaseListAdapter<QuestionInfo> {

		public QuestionAdapter(List<QuestionInfo> items) {
			super(items);
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			QuestionViewHolder holder;
			// A recycled row carries its holder as a tag, so findViewById runs only when a row is
			// first inflated.
			if (convertView == null) {
				holder = new QuestionViewHolder();
				convertView = View.inflate(CommonQuestionsActivity.this.getContext(),
						R.layout.tj_guide_questions_item, null);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.txt_title);
				convertView.setTag(holder);
			} else {
				holder = (QuestionViewHolder) convertView.getTag();
			}
			QuestionInfo q = getItems().get(position);
			holder.titleView.setText(q.getTitle());
			return convertView;
		}

		final class QuestionViewHolder {
			public TextView titleView;
		}

	}

	// Advances the page and enables load-more while full pages keep arriving
	void updateLoadMore() {
		// Example: with 20 rows and totalPages non-zero, page goes from 1 to 2, so the next
		// onLoadMore asks for page 2. With 13 rows, page stays and load-more turns off. The test
		// uses the size of the whole list, not the size of the last reply.
		if (questions.size() >= 20 && totalPages != 0) {
			page++;
			listView.setPullLoadEnable(true);
		} else {
			listView.setPullLoadEnable(false);
		}
	}

	@Override
	protected final void initView() {
		super.initView();
		searchView = (SearchView) findViewById(R.id.search_view);
		searchView.hideSubmit();
		// With focus disabled, a touch on the box fires the click listener instead of starting
		// text entry here.
		searchView.getInputView().setFocusable(false);
		searchView.getInputView().setFocusableInTouchMode(false);
		searchView.getInputView().setOnClickListener(
				new CommonQuestionFastClickListener(this));
		listView = (XListView) findViewById(R.id.questionListview);
		adapter = new QuestionAdapter(questions);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
	}

	private void loadQuestions() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("_TOKEN", UserManager.getToken());
		params.put("_BIZCODE", "0001");
		params.put("clientId", UserManager.getClientId());
		params.put("page", page);
		// The count of 20 matches the 20-row threshold in updateLoadMore.
		params.put("count", 20);
		JsonApiClient
				.requestJsonWithQuery(String.format(
						"/%s/counsel/counsel.json", 1),
						params, new CommonQuestionsCallback(this));
	}

	@Override
	public final void onRefresh() {
	}

	@Override
	public final void onLoadMore() {
		loadQuestions();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tj_guide_questions);
		initView();
		loadQuestions();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		QuestionInfo bean = (QuestionInfo) parent.getAdapter().getItem(position);
		Intent intent = new Intent(getContext(),
				CommonQuestionDetailActivity.class);
		// The detail screen reads this key with getSerializableExtra, so QuestionInfo travels as a
		// Serializable.
		intent.putExtra("quesInfo", bean);
		startActivity(intent);
	}
}
