/*
 * Dialog built from the com_dialog layout, whose title, message and two buttons are filled in by
 * the setters. Setting a message or a button listener also makes that view visible. A button or
 * message the caller never sets keeps whatever visibility the layout gives it.
 */
package com.fenroria.kangjian.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenroria.kangjian.R;

public final class CommonDialog extends Dialog {

    private View contentView;

    public CommonDialog(Context context) {
        super(context, R.style.theme_dialog);
        contentView = View.inflate(getContext(), R.layout.com_dialog, null);
        setContentView(contentView);
    }

    /**
     * The label is always replaced with the confirm string, whatever text the layout had.
     */
    public final void setOkListener(android.view.View.OnClickListener onclicklistener) {
        Button button = (Button) contentView.findViewById(R.id.com_dialog_btn_ok);
        button.setVisibility(View.VISIBLE);
        button.setText(R.string.confirm);
        button.setOnClickListener(onclicklistener);
    }

    /**
     * Overloads Dialog.setTitle for String and writes to the layout's own title view rather than
     * to the window title.
     */
    public final void setTitle(String s) {
        ((TextView) contentView.findViewById(R.id.com_dialog_title)).setText(s);
    }

    public final void setCancelListener(android.view.View.OnClickListener onclicklistener) {
        Button button = (Button) contentView.findViewById(R.id.com_dialog_btn_no);
        button.setVisibility(View.VISIBLE);
        // The cancel button gets the same treatment as the confirm button: it is shown, relabelled
        // and wired to the given listener.
        button.setText(R.string.cancel);
        button.setOnClickListener(onclicklistener);
    }

    public final void setMessage(String msg) {
        TextView dialogmsg = (TextView) contentView.findViewById(R.id.com_dialog_msg);
        dialogmsg.setText(msg);
        dialogmsg.setVisibility(View.VISIBLE);
    }
}
