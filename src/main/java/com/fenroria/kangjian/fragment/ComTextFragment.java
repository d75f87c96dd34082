/*
 * Shows the "content" string argument in one text view. initView runs from onActivityCreated,
 * after onCreateView has made the view it looks up.
 */
package com.fenroria.kangjian.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.ui.base.BaseFragment;

/**
 * 显示参数 "content" 中的文字。
 */
public final class ComTextFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.com_text, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	@Override
	protected void initView() {
		super.initView();
		TextView contentView = (TextView) getView().findViewById(R.id.txt_content);
		// With no arguments bundle, the text is set to null, which a TextView shows as empty.
		contentView.setText(getArguments() != null ? getArguments().getString("content") : null);
	}
}
