/*
 * Base for activities that host BaseFragment screens. It implements ActivityProvider by returning
 * itself, so fragments attached to it can reach it, and it offers the same extra, header and
 * back-to-main helpers as the plain base activity. onCreate sets the context and the support
 * fragment manager that replaceFragment needs, so subclasses must call super.onCreate first.
 * DateFormatUtil is reset on each resume and saved on each stop, and setContentView also binds
 * ButterKnife views.
 */
package com.fenroria.kangjian.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.callback.ActivityProvider;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.ui.MainActivity;
import com.fenroria.kangjian.view.BaseHeaderView;

public class BaseFragmentActivity extends FragmentActivity implements
		ActivityProvider {

	private Context context;
	protected FragmentManager fragmentManager;

	@Override
	public final Activity getActivity() {
		return this;
	}

	protected final Object getExtra(String key) {
		if (getIntent() != null && getIntent().getSerializableExtra(key) != null) {
			return getIntent().getSerializableExtra(key);
		}
		return null;
	}

	public final void replaceFragment(int viewId, BaseFragment fragment) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Zero for both the enter and the exit resource makes the swap run with no animation.
		transaction.setCustomAnimations(0, 0);
		transaction.replace(viewId, fragment);
		transaction.commit();
	}

	public final Context getContext() {
		return context;
	}

	protected void initView() {
	}

	public final BaseHeaderView getHeaderView() {
		return (BaseHeaderView) findViewById(R.id.com_header);
	}
	
	/**
	 * Same navigation as the plain base activity: a MainActivity already on the back stack is
	 * reused with index 0, and this screen finishes.
	 */
	public final void backToMain() {
		Intent intent = new Intent();
		intent.setClass(context, MainActivity.class);
		intent.putExtra("index", 0);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Cached here because replaceFragment reads this field; a call before onCreate would hit a
		// null manager.
		fragmentManager = getSupportFragmentManager();
	}

	@Override
	protected void onResume() {
		super.onResume();
		DateFormatUtil.reset();
	}

	@Override
	protected void onStop() {
		super.onStop();
		DateFormatUtil.save(context);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		ButterKnife.bind(this);
	}

}
