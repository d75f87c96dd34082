package com.fenroria.kangjian.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.fenroria.kangjian.R;

/**
 * The inflated view is reused while its dialog is open; both are released once the dialog is dismissed.
 */
public class ReportSetPwdDialog {

	private static View view;
	private static Dialog mDialog;
	private static Button btnSubmit;
	private static ToggleButton btnToggle;
	private static EditText edtPwd;
	private static EditText edtRePwd;

	private static void create(Context context) {
		mDialog = new Dialog(context, R.style.theme_dialog);
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (mDialog == dialog) {
					mDialog = null;
					view = null;
				}
			}
		});
		if (view == null) {
			view = LinearLayout.inflate(context, R.layout.report_pwd_set_dialog,
					null);
			btnSubmit =(Button) view.findViewById(R.id.com_pwd_btn_ok);
			edtPwd =(EditText) view.findViewById(R.id.com_pwd_edt1);
			edtRePwd = (EditText) view.findViewById(R.id.com_pwd_edt2);
		}
		// A View can have only one parent, so it is detached from the previous dialog's container
		// before setContentView.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeAllViews();
		}
		mDialog.setContentView(view);

	}

	public static void hide() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
			mDialog = null;
			view = null;
		}
	}

	public static void show(Context context, final OnClickListener listener) {
		// A new dialog is built once the previous one has been dismissed. Otherwise the existing
		// one is reused with a fresh click listener.
		if (mDialog == null) {
			create(context);
		}
		 btnSubmit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				submit();
				// Hide runs before the listener, so the listener sees the dialog already
				// dismissed.
				hide();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});

		if (!mDialog.isShowing()) {
			mDialog.show();
		}
	}

	private static void submit() {
		
	}
}
