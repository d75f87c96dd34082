/*
 * Keeps one modal progress dialog in static fields so any caller can show or hide it without
 * holding a reference. Each show call first dismisses the current dialog and builds a new one for
 * the given context. It then sets the message, using the loading string when the message is empty,
 * and shows the dialog. The listener variant makes the dialog cancelable and forwards its cancel
 * and show events to the caller. hideProgressDialog dismisses the shared dialog and clears it.
 */
package com.fenroria.kangjian.common.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;

public class ProgressDialogCreater {
	/**
	 * Context from the most recent show call, used to build the dialog and to look up the default
	 * message string.
	 */
	private static Context mContext;

	/**
	 * The single shared dialog; null before the first show and after every hide.
	 */
	private static ProgressDialog mProgressDialog;

	private ProgressDialogCreater() {

	}

	/**
	 * Attaches to whatever dialog is current, so it must run after createProgressDialog; a null
	 * listener leaves no callbacks set.
	 */
	private static void bindEvent(final ProgressDialogListener listener) {
		if (listener != null) {
			mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					listener.onCancel();
				}
			});
			mProgressDialog.setOnShowListener(new DialogInterface.OnShowListener() {

				@Override
				public void onShow(DialogInterface dialog) {
					listener.onShow();
				}
			});
		}
	}

	/**
	 * 创建进度显示
	 */
	private static void createProgressDialog() {
		mProgressDialog = new ProgressDialog(mContext);
		// Starts non-cancelable and ignores outside touches; each show method then sets cancelable
		// itself.
		mProgressDialog.setCancelable(false);
		mProgressDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * 隐藏进度条
	 */
	public static void hideProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			// Clearing the reference makes later hide or setCancelable calls do nothing until the
			// next show.
			mProgressDialog = null;
		}
	}

	/**
	 * 设置进度条是否可取消
	 * 
	 * @param cancelable
	 *            可取消
	 */
	public static void setProgressDialogCancelable(boolean cancelable) {
		// Affects only the dialog currently held; with none, the call does nothing.
		if (mProgressDialog != null) {
			mProgressDialog.setCancelable(cancelable);
		}
	}

	/**
	 * 显示进度条
	 * 
	 * @param context
	 *            上下文
	 */
	public static void showProgressDialog(Context context) {
		// A null message falls back to the loading string, and the dialog cannot be cancelled.
		showProgressDialog(context, null, false);
	}

	/**
	 * 显示进度条，不可取消，并且可设置进度信息描述
	 * 
	 * @param context
	 *            上下文
	 * @param msg
	 *            进度信息
	 */
	public static void showProgressDialog(Context context, String msg) {
		showProgressDialog(context, msg, false);
	}

	/**
	 * 显示进度条，可取消，并且可设置进度信息描述
	 * 
	 * @param context
	 *            上下文
	 * @param msg
	 *            进度信息
	 * @param listener
	 *            取消的事件监听类
	 */
	public static void showProgressDialog(Context context, String msg,
			ProgressDialogListener listener) {
		// Dismisses any earlier dialog so the new one replaces it instead of stacking on top.
		hideProgressDialog();

		mContext = context;
		createProgressDialog();
		// Always cancelable here so that the back key can reach the listener's onCancel.
		mProgressDialog.setCancelable(true);

		if (mProgressDialog != null) {
			// Whenever StringUtil.isEmpty accepts the message, it is replaced by the loading
			// resource string.
			if (StringUtil.isEmpty(msg)) {
				msg = mContext.getResources().getString(R.string.loading);
			}
			mProgressDialog.setMessage(msg);
		}

		// Callbacks are bound before show so that onShow fires for this display.
		bindEvent(listener);

		if (mProgressDialog != null && !mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	/**
	 * 显示进度条，并且可设置进度信息描述
	 * 
	 * @param context
	 *            上下文
	 * @param msg
	 *            进度信息
	 * @param cancelable
	 *            是否可取消
	 */
	public static void showProgressDialog(Context context, String msg,
			boolean cancelable) {
		hideProgressDialog();

		mContext = context;
		createProgressDialog();
		// Unlike the listener variant, a cancel here reports to no one.
		mProgressDialog.setCancelable(cancelable);

		if (mProgressDialog != null) {
			if (StringUtil.isEmpty(msg)) {
				msg = mContext.getResources().getString(R.string.loading);
			}
			mProgressDialog.setMessage(msg);
		}

		if (mProgressDialog != null && !mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	/**
	 * Callbacks for the listener variant of showProgressDialog: onCancel when the user cancels the
	 * dialog, onShow when it appears.
	 */
	public interface ProgressDialogListener {
		/**
		 * 取消回调接口
		 */
		public abstract void onCancel();

		/**
		 * 开始回调接口
		 */
		public abstract void onShow();
	}
}
