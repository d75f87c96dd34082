/*
 * Click handler that finishes the activity hosting the given ConsultFragment, which closes the
 * consult screen.
 */
package com.fenroria.kangjian.fragment.report;

import android.view.View;

/**
 * 标题栏左侧的关闭按钮：关闭咨询所在的界面。
 */
final class HeaderCloseListener implements View.OnClickListener {
	final ConsultFragment fragment;

	HeaderCloseListener(ConsultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.getActivity().finish();
	}
}
