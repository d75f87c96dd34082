/*
 * Gives plain activities shared helpers: reading serializable intent extras, finding the common
 * header view, and returning to the main screen. Each resume resets DateFormatUtil and reports to
 * MobclickAgent, each pause reports to MobclickAgent, and each stop saves DateFormatUtil.
 * Subclasses must call super.onCreate before using getContext, and should set layouts through
 * setContentView so their ButterKnife fields get bound.
 */
package com.fenroria.kangjian.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.ui.MainActivity;
import com.fenroria.kangjian.view.BaseHeaderView;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends Activity {

	private Context context;

	/**
	 * Returns null both when there is no intent and when the key is absent, so callers must check
	 * before casting.
	 */
	protected final Object getExtra(String key) {
		if (getIntent() != null && getIntent().getSerializableExtra(key) != null) {
			return getIntent().getSerializableExtra(key);
		}
		return null;
	}

	public final BaseHeaderView getHeaderView() {
		return (BaseHeaderView) findViewById(R.id.com_header);
	}

	public final Context getContext() {
		return context;
	}

	protected void initView() {
	}

	/**
	 * CLEAR_TOP with SINGLE_TOP reuses a MainActivity already on the back stack, drops the screens
	 * above it and hands it index 0; this screen then finishes.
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
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		DateFormatUtil.reset();
		MobclickAgent.onResume(this);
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
