/*
 * Shows a health exam center in three tabs: introduction, packages and experts. When no
 * "sysCenterId" extra is given, the center comes from AppCache.selectedCenter. Otherwise
 * HealthExamCenterLoader is asked for it, and when the loader returns a center right away, that
 * center is cached and the tabs are built.
 */
package com.fenroria.kangjian.ui.mec;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter.TabSwitcher;
import com.fenroria.kangjian.bean.mec.HealthExamCenter;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.common.service.HealthExamCenterLoader;
import com.fenroria.kangjian.fragment.exam.ExamIntroFragment;
import com.fenroria.kangjian.fragment.exam.ExpertsFragment;
import com.fenroria.kangjian.fragment.exam.HealthExamPackageFragment;
import com.fenroria.kangjian.ui.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class MECActivity extends BaseFragmentActivity {

	private RadioGroup radioGroup;
	private List<Fragment> fragments;
	@Override
	protected final void initView() {
		super.initView();
		mec = AppCache.selectedCenter;
		radioGroup = (RadioGroup) findViewById(R.id.rg_mRadioGroup);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		centerId = getIntent().getStringExtra("sysCenterId");
		setContentView(R.layout.mec_main_layout);
		// initView must run first, because it binds radioGroup and sets mec from the cache, and
		// setupFragments uses both.
		initView();
		if(StringUtil.isEmpty(centerId)){
			setupFragments();
		}else{
			// When the loader returns null, no tabs are built here, and the loader has been handed
			// a listener holding this activity.
			mec = HealthExamCenterLoader.getHealthExamCenter(getContext(), centerId, new MECActivityDataListener(this));
			if(mec != null){
				AppCache.selectedCenter = mec;
				setupFragments();
			}
		}
	}
	
	/**
	 * Each fragment gets its own Bundle carrying the center under "mec". With no center, the
	 * fragments get no arguments and the header title is left unchanged.
	 */
	final void setupFragments() {
		fragments = new ArrayList<Fragment>();
		fragments.add(new ExamIntroFragment());
		fragments.add(new HealthExamPackageFragment());
		fragments.add(new ExpertsFragment());
		
		if(mec != null){
			getHeaderView().setTitle(mec.getName());
			for (int i = 0; i < fragments.size(); i++) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("mec", mec);
				fragments.get(i).setArguments(bundle);
			}
		}
		
		new TabSwitcher(getSupportFragmentManager(), radioGroup, fragments, R.id.mfragment, (byte) 0);
	}

	HealthExamCenter mec;
	/**中心id*/
	private String centerId;
}
