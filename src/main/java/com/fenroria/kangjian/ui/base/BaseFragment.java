/*
 * Base for support-library fragments: it keeps a title, an index and a log tag set by the owner,
 * builds the arguments bundle on demand, and swaps content through the activity's fragment
 * manager. The host is kept only when the activity implements ActivityProvider, so getHostActivity
 * returns null otherwise. The fragment manager and ButterKnife bindings are set up in
 * onActivityCreated, so replaceFragment and bound views work only after that callback.
 */
package com.fenroria.kangjian.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.callback.ActivityProvider;
import com.fenroria.kangjian.view.BaseHeaderView;

import java.io.Serializable;

public class BaseFragment extends Fragment {

	private ActivityProvider host;
	private int index;
	private String logTag = "BaseFragment";
	private String title;
	private FragmentManager fragmentManager;

	protected void initView() {
	}

	/**
	 * No setArguments call is needed: getOrCreateArguments already attaches a new bundle, and an
	 * existing bundle is changed in place.
	 */
	public final void putStringArg(String key, String value) {
		Bundle bundle = getOrCreateArguments();
		bundle.putString(key, value);
	}

	public final void putSerializableArg(String key, Serializable value) {
		Bundle bundle = getOrCreateArguments();
		bundle.putSerializable(key, value);
		setArguments(bundle);
	}

	protected final Object getSerializableArg(String key) {
		if (getArguments() != null
				&& getArguments().getSerializable(key) != null) {
			return getArguments().getSerializable(key);
		}
		return null;
	}

	/**
	 * Always stores true; a reader sees false only when the key was never set, since getBoolean
	 * defaults to false.
	 */
	public final void putBooleanArg(String key) {
		Bundle bundle = getOrCreateArguments();
		bundle.putBoolean(key, true);
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setIndex(int index) {
		this.index = index;
	}

	public final void setLogTag(String tag) {
		this.logTag = tag;
	}

	public final void replaceFragment(int viewId, BaseFragment fragment) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(viewId, fragment);
		transaction.commit();
	}

	public final Activity getHostActivity() {
		if (host != null) {
			return host.getActivity();
		}
		return null;
	}

	public final String getTitle() {
		return title;
	}

	public final int getIndex() {
		return index;
	}

	/**
	 * The first call creates an empty bundle and attaches it, and later calls return that same
	 * bundle, so the put helpers add to one shared set of arguments.
	 */
	public final Bundle getOrCreateArguments() {
		Bundle argumentsWrap = getArguments();
		if (null == argumentsWrap) {
			argumentsWrap = new Bundle();
			setArguments(argumentsWrap);
		}
		return argumentsWrap;
	}

	/**
	 * Relies on getView, so it works only once onCreateView has returned a view.
	 */
	public final BaseHeaderView getHeaderView() {
		return (BaseHeaderView) getView().findViewById(R.id.com_header);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The activity's manager is used, not a child manager, so replaceFragment swaps containers
		// in the activity's layout.
		fragmentManager = getActivity().getSupportFragmentManager();
		ButterKnife.bind(this, getView());
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof ActivityProvider) {
			host = (ActivityProvider) activity;
		}
	}
}
