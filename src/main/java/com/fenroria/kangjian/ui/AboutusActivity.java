/*
 * Shows the about_us layout and runs only BaseActivity's initView setup; initView is final here,
 * so subclasses cannot add to it.
 */
package com.fenroria.kangjian.ui;

import android.os.Bundle;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.ui.base.BaseActivity;

public class AboutusActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
		
		initView();
	}
	
	@Override
	protected final void initView() {
		super.initView();
	}
}
