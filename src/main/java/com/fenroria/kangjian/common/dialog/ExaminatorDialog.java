/*
 * Single-instance list dialog for choosing an examinee type from the examinator_type dictionary.
 * show closes any earlier dialog, reads the dictionary list synchronously and binds each entry's
 * name to a row. A tap closes the dialog and hands the row to the listener. A dismiss listener
 * clears the shared field when the dialog closes some other way, such as a back press.
 */
package com.fenroria.kangjian.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.dictionary.Dictionaries;
import com.fenroria.kangjian.bean.dictionary.Dictionary;

import java.util.ArrayList;
import java.util.List;

/**
 * 体检人类型(字典examinator_type)选择框. 点中的一行交给listener, 行的tag是Dictionary.
 */
public enum ExaminatorDialog {

    INSTANCE;

    private Dialog mDialog;

    void hide() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }

    public void show(Context context, final View.OnClickListener listener) {
        hide();
        List<Dictionary> types = Dictionaries.INSTANCE.getDictionary(Dictionaries.CODE_EXAMINATOR_TYPE);
        mDialog = new Dialog(context, R.style.theme_dialog);
        View view = View.inflate(context, R.layout.com_list_dialog, null);
        ListView listView = (ListView) view.findViewById(R.id.mlistview);
        // A missing dictionary falls back to an empty list, so the dialog still opens with no rows
        // instead of the adapter failing on null.
        listView.setAdapter(new ArrayAdapter<Dictionary>(context, R.layout.com_use_people_list_item,
                types != null ? types : new ArrayList<Dictionary>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setText(getItem(position).getName());
                row.setTag(getItem(position));
                return row;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                // hide runs before the listener, so a listener that calls show again gets a fresh
                // dialog.
                hide();
                if (listener != null) {
                    listener.onClick(row);
                }
            }
        });
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Checks identity because Dialog delivers onDismiss later. An older dialog closed
                // by show's hide must not clear the newer one already stored in mDialog.
                if (mDialog == dialog) {
                    mDialog = null;
                }
            }
        });
        mDialog.setContentView(view);
        mDialog.show();
    }
}
