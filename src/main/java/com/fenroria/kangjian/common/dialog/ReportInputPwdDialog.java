/*
 * Shows a password-entry dialog with an optional title, an optional message and a submit button,
 * all held in static fields shared across calls. Each show rebuilds the views after dismissing an
 * open earlier dialog. If the field is empty on submit, an error is shown and the dialog stays
 * open. Otherwise the dialog is hidden and the caller's listener gets the button view, with the
 * typed text stored as its tag.
 */
package com.fenroria.kangjian.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.common.util.AppErrMsgUtil;

public class ReportInputPwdDialog {

	private static Dialog mDialog;
	/**
	 * Kept so that validate can show its error message in the same context.
	 */
	private static Context context;
	private static TextView txt_title;
	private static TextView txt_msg;
	private static Button btnSubmit;
	static EditText edtPwd;

	private static void create(Context context) {
		// An open earlier dialog is dismissed before its views are replaced.
		hide();
		ReportInputPwdDialog.context = context;
		mDialog = new Dialog(context, R.style.theme_dialog);
		View v = LinearLayout.inflate(context,
				R.layout.report_pwd_input_dialog, null);
		txt_title = (TextView) v.findViewById(R.id.com_dialog_title);
		txt_msg = (TextView) v.findViewById(R.id.txt_msg);
		btnSubmit = (Button) v.findViewById(R.id.btn_submit);
		edtPwd = (EditText) v.findViewById(R.id.edt_report_pwd);
		mDialog.setContentView(v);

	}

	public static void hide() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
			mDialog = null;
		}
	}

	public static void show(Context context, OnClickListener listener) {
		show(context, null, null, listener);
	}

	public static void show(Context context, String title, String msg,
			final OnClickListener listener) {
		create(context);

		// An empty title keeps the layout's own title text, and the message view becomes visible
		// only when a message is given.
		if (!StringUtil.isEmpty(title)) {
			txt_title.setText(title);
		}
		if (!StringUtil.isEmpty(msg)) {
			txt_msg.setVisibility(View.VISIBLE);
			txt_msg.setText(msg);
		}
		btnSubmit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (validate()) {
					// The dialog is hidden before the callback runs, so the listener may open
					// another dialog.
					hide();
					if (listener != null) {
						// The password reaches the caller as the clicked view's tag, so the
						// listener reads v.getTag() rather than the field.
						v.setTag(edtPwd.getText().toString());
						listener.onClick(v);
					}
				}
			}
		});
		if (!mDialog.isShowing()) {
			mDialog.show();
		}
	}

	/**
	 * Reads edtPwd, so it works only after create has inflated the layout.
	 */
	static boolean validate() {
		if (StringUtil.isEmpty(edtPwd.getText().toString())) {
			AppErrMsgUtil.showErrMsg(context, "请输入密码");
			return false;
		}
		return true;
	}
}
