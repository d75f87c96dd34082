/*
 * Inflates the center list layout and shows an ExamQueryFragment in the mfragment container, with
 * its "reqResult" boolean argument set.
 */
package com.fenroria.kangjian.ui.mec;

import android.os.Bundle;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.fragment.exam.ExamQueryFragment;
import com.fenroria.kangjian.ui.base.BaseFragmentActivity;

public class MECListActivity extends BaseFragmentActivity {

	private ExamQueryFragment listFragment;

	@Override
	protected final void initView() {
		super.initView();
		listFragment = new ExamQueryFragment();
		listFragment.putBooleanArg("reqResult");
		replaceFragment(R.id.mfragment, listFragment);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tj_center_list);
		initView();
	}
}
