/*
 * Shows one confirm dialog at a time, with an optional title and an optional cancel button. Every
 * show variant first closes a dialog that is still on screen, then builds a fresh CommonDialog for
 * the given context. It wraps the caller's listeners so the dialog is closed before the caller's
 * callback runs, and a null listener just closes it. The dialog lives in a static field that each
 * show call replaces.
 */
package com.fenroria.kangjian.common.dialog;

import android.content.Context;
import android.view.View;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.view.CommonDialog;

public class DialogCreater {

    /**
     * The one reference to the current dialog; each create overwrites it.
     */
    private static CommonDialog mDialog;

    private static void create(Context context) {
	mDialog = new CommonDialog(context);
    }

    /**
     * Dismisses and forgets the dialog only while it is showing; a dialog closed some other way
     * stays referenced until the next create replaces it.
     */
    static void hide() {
	if (mDialog != null && mDialog.isShowing()) {
	    mDialog.dismiss();
	    mDialog = null;
	}
    }

    /**
     * 错误提示,去除标题
     * @param context
     * @param errorMsg
     * @param confirmListener
     */
    public static void show(Context context, String errorMsg, View.OnClickListener confirmListener) {
	// Closing first keeps a second call from stacking a new dialog over one still open.
	hide();
	create(context);
	mDialog.setMessage(errorMsg);
	mDialog.setOkListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		// Hiding before the caller's listener runs means a listener that opens another dialog
		// through this class is not closed by this hide, since mDialog already points at the new
		// one.
		hide();
		if (confirmListener != null) {
		    confirmListener.onClick(v);
		}
	    }

	});
	mDialog.show();
    }

    /**
     * 无标题提示,带确认和取消按钮
     * @param context
     * @param errorMsg
     * @param confirmListener
     * @param cancelListener 
     */
    public static void show(Context context, String errorMsg, View.OnClickListener confirmListener,
	    View.OnClickListener cancelListener) {
	hide();
	create(context);
	mDialog.setMessage(errorMsg);
	mDialog.setOkListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		hide();
		if (confirmListener != null) {
		    confirmListener.onClick(v);
		}
	    }

	});
	mDialog.setCancelListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		hide();
		if (cancelListener != null) {
		    cancelListener.onClick(v);
		}
	    }

	});

	mDialog.show();
    }

    /**
     * 带标题的错误提示
     * @param context
     * @param title
     * @param errorMsg
     * @param confirmListener
     */
    public static void show(Context context, String title, String errorMsg, View.OnClickListener confirmListener) {
	hide();
	create(context);
	// Unlike the five-argument variant, this one sets the title even when it is empty or null.
	mDialog.setTitle(title);
	mDialog.setMessage(errorMsg);
	mDialog.setOkListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		hide();
		if (confirmListener != null) {
		    confirmListener.onClick(v);
		}
	    }

	});
	mDialog.show();
    }

    /**
     * 错误提示
     * @param context
     * @param title
     * @param errorMsg
     * @param confirmListener
     * @param cancelListener
     */
    public static void show(Context context, String title, String errorMsg, View.OnClickListener confirmListener,
	    View.OnClickListener cancelListener) {
	hide();
	create(context);
	// An empty title is skipped, so the dialog keeps whatever title CommonDialog shows by default.
	if (!StringUtil.isEmpty(title)) {
	    mDialog.setTitle(title);
	}
	mDialog.setMessage(errorMsg);
	mDialog.setOkListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		hide();
		if (confirmListener != null) {
		    confirmListener.onClick(v);
		}
	    }

	});
	mDialog.setCancelListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		hide();
		if (cancelListener != null) {
		    cancelListener.onClick(v);
		}
	    }

	});
	mDialog.show();
    }

    /**
     * 不可取消的提示,必须点击确认按钮
     * @param context
     * @param errorMsg
     * @param confirmListener
     */
    public static void showFocus(Context context, String errorMsg, View.OnClickListener confirmListener) {
	hide();
	create(context);
	// With cancelable off, a back press does not close it, so the user must press OK.
	mDialog.setCancelable(false);
	mDialog.setMessage(errorMsg);
	mDialog.setOkListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		hide();
		if (confirmListener != null) {
		    confirmListener.onClick(v);
		}
	    }

	});
	mDialog.show();
    }
}
