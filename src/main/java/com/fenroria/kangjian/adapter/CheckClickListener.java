/*
 * Click handler for a CheckableProjectAdapter row's checkbox. It passes the row position to the
 * adapter's listener.
 */
package com.fenroria.kangjian.adapter;

import android.view.View;

final class CheckClickListener implements View.OnClickListener {

    final CheckableProjectAdapter adapter;
    private final int position;
    private final boolean checked;

    CheckClickListener(CheckableProjectAdapter adapter, int position, boolean checked) {
        this.adapter = adapter;
        this.position = position;
        this.checked = checked;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at click time, so one set after rows were bound still receives
        // clicks.
        if (adapter.listener != null) {
            adapter.listener.onItemChecked(position);
        }
    }
}
