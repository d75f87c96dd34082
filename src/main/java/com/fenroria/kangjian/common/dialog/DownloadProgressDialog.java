/*
 * Downloads an app update while showing a progress dialog, then installs it. show checks for
 * mounted external storage, builds the dialog once, wires the buttons and starts a download from
 * AppVersionService's URL into a cache folder on external storage. Progress callbacks scale byte
 * counts to a 0–100 bar. On success the file is installed and the process exits, but only when the
 * archive's package name and signatures match the installed app. All state is static and shared by
 * every call, and a cancel counter lets a finished download tell whether the user cancelled after
 * it started.
 */
package com.fenroria.kangjian.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.http.FileDownloadListener;
import com.framework.gloria.http.HttpHelper;
import com.framework.gloria.util.AppUtil;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.common.service.AppVersionService;
import com.fenroria.kangjian.common.util.AppErrMsgUtil;
import com.fenroria.kangjian.common.util.LogUtil;
import com.fenroria.kangjian.view.progress.NumberProgressBar;

import java.io.File;
import java.util.Arrays;

public class DownloadProgressDialog {
	private static Dialog mDialog;
	private static Button btnSubmit;
	private static Button btnCancel;
	private static View view;
	static Context mContext;
	static String pathName=null;
	static NumberProgressBar mProgressBar;
	/**
	 * Each download copies this value when it starts, and cancel adds one. A success callback that
	 * sees a different value returns early; for example a download starts at 0, the user cancels
	 * (now 1), and the success sees 0 ≠ 1 and installs nothing.
	 */
	static int cancelGeneration = 0;

	/**
	 * Cancelable is off, so the dialog closes only through its buttons or hide.
	 */
	private static void create() {
		mDialog = new Dialog(mContext, R.style.theme_dialog);
		view = LinearLayout.inflate(mContext, R.layout.com_download_dialog, null);// 加载视图

		mProgressBar = (NumberProgressBar) view.findViewById(R.id.com_dialog_progress);
		btnSubmit = (Button) view.findViewById(R.id.com_dialog_btn_ok);
		btnCancel = (Button) view.findViewById(R.id.com_dialog_btn_no);

		mProgressBar.setMax(100);
		mProgressBar.setProgress(0);

		mDialog.setCancelable(false);
		mDialog.setContentView(view);
	}

	private static void download(String url) {
		// The file name is the text after the last slash: "a/b/app.apk" gives "app.apk". With no
		// slash, or one only at index 0, the name stays empty.
		int index = url.lastIndexOf("/");
		String fileName = "";
		if (index > 0)
			fileName = url.substring(index + 1);

		LogUtil.debug("版本升级url=" + url);
		String filename = getContentStoragePath() + "/kangjian/cache/" + fileName;
		// Kept static so onSuccess can find the file; a later download overwrites it.
		pathName=filename;
		LogUtil.debug("filename=" + filename);
		final int generation = cancelGeneration;
		
		HttpHelper.fileDownload(url, filename, new FileDownloadListener() {
			@Override
			public void onCancel() {
			}

			@Override
			public void onError(GloriaError err) {
				DownloadProgressDialog.hide();
				AppErrMsgUtil.showErrMsg(mContext, "升级失败，请稍后再试！");
			}

			@Override
			public void onPrepare() {

			}

			@Override
			public void onProgressChanged(long downloadSize, long fileSize) {
				// Multiplying before dividing, in long arithmetic, keeps integer division from
				// dropping to 0; 512 of 2048 bytes gives 25. A size of 0 or below shows 0 instead
				// of dividing by zero.
				int rate = fileSize > 0 ? (int) (100 * downloadSize / fileSize) : 0;
				mProgressBar.setProgress(rate);
				
				LogUtil.debug("onProgressChanged ..."+rate);
			}

			@Override
			public void onSuccess() {
				if (generation != cancelGeneration)
					return;
				mProgressBar.setProgress(100);
				
				LogUtil.debug("onSuccess ... "+100);
				
				hide();
				File file = new File(pathName);
				// The process exits right after AppUtil.installApk returns, and only for a file
				// that exists and passes the signature check.
				if (file.exists() && isSignedAsInstalledApp(pathName)) {
					AppUtil.installApk(mContext, pathName);
					System.exit(0);
				} else {
					AppErrMsgUtil.showErrMsg(mContext, "升级失败，请稍后再试！");
				}
			}
		});

	}

	/**
	 * Rejects an archive that can't be read, has no signatures or names another package.
	 * Arrays.equals then needs the same number of signatures, in the same order, each equal. An
	 * installed package that can't be found also gives false.
	 */
	private static boolean isSignedAsInstalledApp(String apkPath) {
		PackageManager pm = mContext.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !mContext.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Returns the external storage root while it is mounted, else null; show uses this to decide
	 * whether to go on.
	 */
	public static String getContentStoragePath() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

			return Environment.getExternalStorageDirectory().getPath();
		} else {

			return null;
		}
	}

	public static void hide() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
			mDialog = null;
		}
	}

	public static void show(Context context) {
		show(context, null);
	}

	public static void show(Context context, final View.OnClickListener listener) {
		// Without a usable storage path, the message is shown and neither the dialog nor the
		// download starts.
		if (StringUtil.isEmpty(getContentStoragePath())) {

			AppErrMsgUtil.showErrMsg(context, "请插入sdk或者手动安装！");

		} else {
			mContext = context;
			if (mDialog == null)
				create();

			// OK only hides the dialog. The counter is left unchanged, so the download keeps
			// running and its success still installs.
			btnSubmit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DownloadProgressDialog.hide();
				}
			});

			// 仅在传入监听时显示取消按钮
			if (listener != null) {
				btnCancel.setVisibility(View.VISIBLE);
				btnCancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Raising the counter before hiding marks the running download as stale,
						// so its success callback returns early. This does not stop the transfer
						// itself.
						cancelGeneration++;
						DownloadProgressDialog.hide();
						listener.onClick(v);
					}
				});
			} else {
				btnCancel.setVisibility(View.GONE);
			}

			if (!mDialog.isShowing()) {
				mDialog.show();
			}

			// Each show call starts a new download, even when the dialog was already open.
			download(AppVersionService.getUrl());
		}
	}
}
