/*
 * Shows the feedback layout and runs only BaseActivity's initView setup; initView is final here,
 * so subclasses cannot add to it.
 */
package com.fenroria.kangjian.ui;

import android.os.Bundle;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.ui.base.BaseActivity;

public class FeedBackActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		
		initView();
	}
	
	@Override
	protected final void initView() {
		super.initView();
	}
}
