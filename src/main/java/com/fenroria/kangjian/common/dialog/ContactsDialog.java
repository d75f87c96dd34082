/*
 * Single-instance dialog that lists the user's usual exam people and reports the tapped row. show
 * first closes any earlier dialog and opens the list with its progress view showing. It then asks
 * HealthExamPeopleLoader for the people; when they arrive it hides the progress view and either
 * shows the no-data view or fills the list. A tap closes the dialog before the listener runs, so
 * the listener may open another dialog.
 */
package com.fenroria.kangjian.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.user.HealthExamPeople;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.service.HealthExamPeopleLoader;

import java.util.List;

/**
 * 常用体检人选择框. 点中的一行交给listener, 行的tag是HealthExamPeople.
 */
public enum ContactsDialog {

    /**
     * Enum singleton: one mDialog is shared by every caller, and since show calls hide first, two
     * show calls never leave two of these dialogs open.
     */
    INSTANCE;

    private Dialog mDialog;

    void hide() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Cleared even when the dialog was already closed, so the next show always builds a new
        // one.
        mDialog = null;
    }

    public void show(final Context context, final View.OnClickListener listener) {
        hide();
        mDialog = new Dialog(context, R.style.theme_dialog);
        View view = View.inflate(context, R.layout.com_use_people_dialog, null);
        final ListView listView = (ListView) view.findViewById(R.id.mlistview);
        final View progress = view.findViewById(R.id.pb_load);
        final View noData = view.findViewById(R.id.txt_nodata);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                hide();
                if (listener != null) {
                    listener.onClick(row);
                }
            }
        });
        mDialog.setContentView(view);
        mDialog.show();

        HealthExamPeopleLoader.fetchHealthExamPeople(context, new ValueCallback() {
            @Override
            public void accept(Object value) {
                progress.setVisibility(View.GONE);
                List<HealthExamPeople> people = (List<HealthExamPeople>) value;
                // Null and empty results both end in the no-data view with no adapter set.
                if (people == null || people.isEmpty()) {
                    noData.setVisibility(View.VISIBLE);
                    return;
                }
                listView.setAdapter(new ArrayAdapter<HealthExamPeople>(context, R.layout.com_use_people_list_item, people) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // super.getView reuses convertView and needs the item layout root to be a
                        // TextView; the text it sets is then replaced with the person's name.
                        TextView row = (TextView) super.getView(position, convertView, parent);
                        row.setText(getItem(position).getName());
                        row.setTag(getItem(position));
                        return row;
                    }
                });
            }
        }, false);
    }
}
