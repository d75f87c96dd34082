/*
 * Shows the questions of one self-check questionnaire instance as a numbered list. initView binds
 * an empty adapter and sends the request with token, client id and business code "0010" in the
 * request body. On success it parses the whole response as a QuestionBlock, and that block's
 * questions replace the adapter's items. Each row hands rendering to a QuestionView, passing the
 * question and its number.
 */
package com.fenroria.kangjian.fragment.selfcheck;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.selfcheck.QuestionBlock;
import com.fenroria.kangjian.bean.selfcheck.Questions;
import com.fenroria.kangjian.common.manager.JsonApiClient;
import com.fenroria.kangjian.common.manager.JsonTaskListener;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.view.selfcheck.QuestionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 评估详情：问卷答题
 */
public final class QuestionFragment extends BaseFragment {

	private QuestionAdapter adapter;

	@Override
	protected final void initView() {
		super.initView();
		// Runs from onActivityCreated, so the layout inflated in onCreateView is already reachable
		// through getView().
		ListView listView = (ListView) getView().findViewById(R.id.listview_question);
		adapter = new QuestionAdapter(new ArrayList<Questions>());
		listView.setAdapter(adapter);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("_TOKEN", UserManager.getToken());
		params.put("clientId", UserManager.getClientId());
		params.put("_BIZCODE", "0010");
		params.put("", getArguments().getString(""));
		JsonApiClient.requestJsonWithBody(String.format("/%s/selfcheck/questionnaireInstance.json", "1"),
				params, new JsonTaskListener() {
					@Override
					public void onJsonSuccess(JSONObject result) {
						QuestionBlock block = JsonObjectUtil.getBean(result.toString(), QuestionBlock.class);
						// If the response cannot be parsed into a block, the adapter keeps its
						// previous items, which start out empty.
						if (block != null) {
							adapter.setItems(block.getQuestions());
						}
					}
				});
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.selfcheck_result_questions, null);
	}

	final class QuestionAdapter extends BaseListAdapter<Questions> {
		public QuestionAdapter(List<Questions> items) {
			super(items);
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused when possible; the QuestionView is then rebound with position + 1 as
			// text, so position 0 is labelled "1".
			if (convertView == null) {
				convertView = View.inflate(getActivity(), R.layout.selfcheck_result_question_item, null);
			}
			((QuestionView) convertView.findViewById(R.id.view_answers))
					.setQuestion(getItems().get(position), "" + (position + 1));
			return convertView;
		}
	}
}
