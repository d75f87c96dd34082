/*
 * Lists the host activity's questionnaire instances that have not been evaluated, and opens the
 * result page for a tapped one. The data comes from the self-check object already loaded in
 * SelfCheckMyCheck, so this fragment works only inside that activity and only after the data is
 * set. An empty or missing list shows the no-result view and leaves the list without an adapter or
 * click listener.
 */
package com.fenroria.kangjian.fragment.selfcheck;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter.EvaluateAdapter;
import com.fenroria.kangjian.bean.selfcheck.EvaluateInstance;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.ui.selfcheck.SelfCheckMyCheck;
import com.fenroria.kangjian.ui.selfcheck.SelfCheckResultPage;

import java.util.List;

/**
 * 我的自查：未评估的答卷
 */
public final class SelfCheckIndexFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	@Override
	protected final void initView() {
		super.initView();
		// Casting to SelfCheckMyCheck throws ClassCastException under any other host activity.
		List<EvaluateInstance> instances = ((SelfCheckMyCheck) getActivity()).getSelfCheck().getNot_evaluates();
		if (instances == null || instances.isEmpty()) {
			getView().findViewById(R.id.notcheck_noresult).setVisibility(View.VISIBLE);
			return;
		}
		ListView listView = (ListView) getView().findViewById(R.id.notcheck_list);
		listView.setAdapter(new EvaluateAdapter(getActivity(), instances));
		listView.setOnItemClickListener(this);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.selfcheck_notcheck, null);
	}

	/**
	 * 已提交未评估的答卷重新分析；保存中的答卷（save）不处理
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		EvaluateInstance eva = (EvaluateInstance) parent.getAdapter().getItem(position);
		// Instances in state "save" are ignored. Every other state opens the result page with
		// showLoad set to true.
		if (!"save".equals(eva.getState_code())) {
			Intent intent = new Intent(getActivity(), SelfCheckResultPage.class);
			intent.putExtra("questionnaireId", eva.getId());
			intent.putExtra("showLoad", true);
			startActivity(intent);
		}
	}
}
