/*
 * Handles a tap on the fragment's "not yet examined" notice by opening a date picker on the
 * fragment's activity; the picked date goes to the fragment's shared ScheduleDateListener.
 */
package com.fenroria.kangjian.fragment.schedule;

import android.view.View;

import com.fenroria.kangjian.common.dialog.DialogHelper2;

final class ScheduleDateClickListener implements View.OnClickListener {
    final ScheduleOrderFragment fragment;
    
    ScheduleDateClickListener(ScheduleOrderFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View view) {
        DialogHelper2.showDatePicker(fragment.getActivity(), "", fragment.dateListener);
    }
    
}
