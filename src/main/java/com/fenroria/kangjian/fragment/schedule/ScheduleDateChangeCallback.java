/*
 * Runs after the exam-date change succeeds. Once the base class has handled the result, it hides
 * the fragment's noView and shows a confirmation toast. It reads noView directly, so that view
 * must already be set on the fragment.
 */
package com.fenroria.kangjian.fragment.schedule;

import android.content.Context;
import android.view.View;

import com.fenroria.kangjian.common.manager.DialogTaskListener;
import com.fenroria.kangjian.common.util.ToastUtil;

/**
 * 修改体检日期后的回调
 */
final class ScheduleDateChangeCallback extends DialogTaskListener {

	final ScheduleOrderFragment fragment;

	ScheduleDateChangeCallback(final ScheduleOrderFragment fragment, final Context context) {
		super(context);
		this.fragment = fragment;
	}

	/**
	 * 修改成功：不再提示未体检
	 */
	@Override
	public final void onSuccess(final Object data) {
		super.onSuccess(data);
		fragment.noView.setVisibility(View.GONE);
		ToastUtil.show(fragment.getActivity(), "体检日期已修改");
	}
}
