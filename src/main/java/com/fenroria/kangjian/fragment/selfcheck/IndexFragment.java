/*
 * Shows the indicator rows of one self-check evaluation. When the host activity is created,
 * initView binds the list to an empty adapter, then requests the questionnaire instance with the
 * user's token, client id and business code "0007". On success it fills the adapter from the
 * response's dataList array. The adapter is created before the request is sent, so the callback
 * always has a list to fill. Each row shows a target's name, value and normal_slot text.
 */
package com.fenroria.kangjian.fragment.selfcheck;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.selfcheck.ResultTarget;
import com.fenroria.kangjian.common.manager.JsonApiClient;
import com.fenroria.kangjian.common.manager.JsonTaskListener;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 评估详情：指数
 */
public final class IndexFragment extends BaseFragment {

	/**
	 * Created in initView before the request goes out and refilled by the request callback; it
	 * holds the rows the list shows.
	 */
	private TargetAdapter adapter;

	@Override
	protected final void initView() {
		super.initView();
		// getView() is non-null only after onCreateView has returned, which is why initView runs
		// from onActivityCreated.
		ListView listView = (ListView) getView().findViewById(R.id.com_listview);
		adapter = new TargetAdapter(new ArrayList<ResultTarget>());
		listView.setAdapter(adapter);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("_TOKEN", UserManager.getToken());
		params.put("clientId", UserManager.getClientId());
		params.put("_BIZCODE", "0007");
		params.put("", getArguments().getString(""));
		JsonApiClient.requestJsonWithQuery(String.format("/%s/selfcheck/questionnaireInstance.json", "1"),
				params, new JsonTaskListener() {
					@Override
					public void onJsonSuccess(JSONObject result) {
						JSONArray array = JsonObjectUtil.getJsonArray(result, "dataList");
						// A response without dataList leaves the current items in place rather
						// than clearing them.
						if (array != null) {
							List<ResultTarget> targets = JsonObjectUtil.getBeans(array.toString(),
									new TypeToken<List<ResultTarget>>() {
									});
							adapter.setItems(targets);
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
		return inflater.inflate(R.layout.selfcheck_result_target, null);
	}

	final class TargetAdapter extends BaseListAdapter<ResultTarget> {
		public TargetAdapter(List<ResultTarget> items) {
			super(items);
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			// A row is inflated only when the list has no recycled view to offer. A recycled row
			// gets all three text fields overwritten, so no old text remains.
			if (convertView == null) {
				convertView = View.inflate(getActivity(), R.layout.selfcheck_result_target_item, null);
			}
			ResultTarget target = getItems().get(position);
			((TextView) convertView.findViewById(R.id.item_txt1)).setText(target.getName());
			((TextView) convertView.findViewById(R.id.item_txt2)).setText(target.getValue());
			((TextView) convertView.findViewById(R.id.item_txt3)).setText(target.getNormal_slot());
			return convertView;
		}
	}
}
