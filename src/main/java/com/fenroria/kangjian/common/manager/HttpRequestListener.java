/*
 * Ties an HTTP request's life cycle to the shared progress dialog. onReady shows the dialog, and
 * success, error, cancel and completion hide it, each under the showDialog or hideDialog flag.
 * When cancelable, cancelling the dialog cancels the bound task and calls the dialogCanceled hook.
 * Errors are shown through AppErrMsgUtil unless showMessage handles them. Subclasses that override
 * a callback must call super to keep the dialog in step.
 */
package com.fenroria.kangjian.common.manager;

import android.content.Context;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.http.HttpTask;
import com.framework.gloria.http.HttpTaskListenerAdapter;
import com.fenroria.kangjian.common.dialog.ProgressDialogCreater;
import com.fenroria.kangjian.common.dialog.ProgressDialogCreater.ProgressDialogListener;
import com.fenroria.kangjian.common.util.AppErrMsgUtil;

public abstract class HttpRequestListener<T> extends HttpTaskListenerAdapter<T> {
	private Context mContext;

	private HttpTask mTask;
	/**
	 * By default the dialog is both shown and hidden, and the user cannot cancel it.
	 */
	private boolean showDialog = true;
	private boolean hideDialog = true;
	private boolean canCancel = false;

	/**
	 * Passing true turns off the dialog and, because onError shows messages only under showDialog,
	 * error messages too.
	 */
	public HttpRequestListener(boolean noDialog) {
		if (noDialog) {
			mContext = null;
			hideDialog = showDialog = false;
		}
	}

	public HttpRequestListener(Context context, boolean showDialog,
			boolean hideDialog) {

		this.mContext = context;
		this.showDialog = showDialog;
		this.hideDialog = hideDialog;
	}

	/**
	 * Uses the defaults: the dialog is shown and hidden, and cannot be cancelled.
	 */
	public HttpRequestListener(Context context) {
		this.mContext = context;
	}

	public HttpRequestListener(Context context, boolean canCancel) {
		this.mContext = context;
		this.showDialog = true;
		this.hideDialog = true;
		this.canCancel = canCancel;
	}

	public HttpRequestListener(Context context, boolean showDialog,
			boolean hideDialog, boolean canCancel) {
		this.mContext = context;
		this.showDialog = showDialog;
		this.hideDialog = hideDialog;
		this.canCancel = canCancel;
	}

	/**
	 * Runs from the dialog's cancel event and does nothing unless a task was bound and canCancel
	 * is set.
	 */
	final void dialogCancel() {
		if (mTask != null && canCancel) {
			mTask.cancel();
			dialogCanceled();
		}
	}

	/**
	 * Hook called after a dialog cancel has stopped the task; empty by default.
	 */
	public void dialogCanceled() {

	}

	public void dialogShow() {

	}

	/**
	 * Passed to the dialog only when canCancel is set, routing its events to dialogShow and
	 * dialogCancel.
	 */
	ProgressDialogListener dialogListener = new ProgressDialogListener() {

		@Override
		public void onShow() {
			dialogShow();
		}

		@Override
		public void onCancel() {
			dialogCancel();
		}
	};

	public void bindTask(HttpTask task) {
		mTask = task;
	}

	@Override
	public void complate(T t) {
		if (hideDialog) {
			ProgressDialogCreater.hideProgressDialog();
		}
	}

	/**
	 * Lets callers hide the dialog outside the callbacks, under the same hideDialog flag.
	 */
	public void hideProgressDialog() {
		if (hideDialog) {
			ProgressDialogCreater.hideProgressDialog();
		}
	}

	@Override
	public void onCancel() {
		if (hideDialog) {
			ProgressDialogCreater.hideProgressDialog();
		}
	}

	@Override
	public void onError(GloriaError error) {
		if (hideDialog) {
			ProgressDialogCreater.hideProgressDialog();
		}
		// A subclass returns true from showMessage to take over error display; otherwise a message
		// appears only when there is an error, a context and showDialog set.
		if (!showMessage(error)) {

			if (error != null && mContext != null) {
				if (showDialog) {
					AppErrMsgUtil.showErrMsg(mContext, error);
				}
			}
		}
	}

	protected boolean showMessage(GloriaError error) {
		return false;
	}

	@Override
	public void onProgressChanged(int rate, int total) {
	}

	@Override
	public void onReady() {
		if (showDialog) {
			// With canCancel set, the user can cancel the dialog and the task; otherwise the
			// dialog cannot be cancelled.
			if (canCancel) {
				ProgressDialogCreater.showProgressDialog(mContext, null,
						dialogListener);
			} else {
				ProgressDialogCreater.showProgressDialog(mContext, null);
			}
		}
	}

	@Override
	public void onSuccess(T t) {
		if (hideDialog) {
			ProgressDialogCreater.hideProgressDialog();
		}
	}

}
