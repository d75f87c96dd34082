/*
 * Shows a shared date-picker dialog preset to a given date and reports the picked date, or a
 * cancel, to a listener. The dialog and its views are built once and kept in static fields. Each
 * show call sets the title, resets the date and rewires both buttons. A dismiss listener clears
 * the static reference, so the next show builds a new dialog.
 */
package com.fenroria.kangjian.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;

import java.util.Calendar;

public class MyDatePickerDialog {
	private static Dialog mDialog;
	private static Button mBtnSubmit;
	private static Button mBtnCancel;
	private static Context mContext;
	private static TextView mTitle;
	private static CharSequence mDefaultTitle;

	static DatePicker mDatePicker;

	public interface OnDateChangedListener {
		void onCancel();

		void onDateSet(int year, int month, int dayOfMonth);
	}

	private static void create() {
		mDialog = new Dialog(mContext, R.style.theme_dialog);
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Only the current dialog clears the field, so a late dismiss from an older dialog
				// can't drop a newer one.
				if (mDialog == dialog) {
					mDialog = null;
				}
			}
		});
		View view = LinearLayout.inflate(mContext, R.layout.com_date_dialog, null);// 加载视图

		mDatePicker = (DatePicker) view.findViewById(R.id.mDatePicker);

		mTitle = (TextView) view.findViewById(R.id.com_dialog_title);
		// Saves the layout's own title so a call with no message restores it after an earlier call
		// changed it.
		mDefaultTitle = mTitle.getText();

		mBtnSubmit = (Button) view.findViewById(R.id.com_dialog_btn_ok);
		mBtnCancel = (Button) view.findViewById(R.id.com_dialog_btn_no);

		mDialog.setContentView(view);
	}

	public static void hide() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
			mDialog = null;
		}
	}

	public static void show(Context context, String errorMsg, final OnDateChangedListener listener) {
		show(context, errorMsg, Calendar.getInstance(), listener);
	}

	public static void show(Context context, String errorMsg, Calendar cal, final OnDateChangedListener listener) {
		mContext = context;
		if (mDialog == null)
			create();

		if (!StringUtil.isEmpty(errorMsg)) {
			mTitle.setText(errorMsg);
		} else {
			mTitle.setText(mDefaultTitle);
		}

		// Calendar months count from 0, as DatePicker's do, so onDateSet also gets a 0-based
		// month: January is 0.
		mDatePicker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

		mBtnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hiding first means a listener that calls show again gets a fresh dialog that
				// this click does not close; the picker's values can still be read after
				// dismissal.
				hide();

				if (listener != null) {
					listener.onDateSet(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
				}
			}
		});

		mBtnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel closes the dialog the same way and reports no date.
				hide();

				if (listener != null) {
					listener.onCancel();
				}
			}
		});

		mDialog.show();

	}
}
