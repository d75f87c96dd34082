/*
 * Handles a tap on a view whose tag holds a Dictionary: it stores that entry as the fragment's
 * selectedGuanxi and shows its name in mEtGuanxi.
 */
package com.fenroria.kangjian.fragment.report;

import android.view.View;

import com.fenroria.kangjian.bean.dictionary.Dictionary;

final class OtherDictionaryClickListener implements View.OnClickListener {
    final ReportOtherFragment fragment;

    OtherDictionaryClickListener(ReportOtherFragment reportOtherFragment) {
        this.fragment = reportOtherFragment;
    }

    @Override
    public final void onClick(View view) {
        // A view with no tag sets selectedGuanxi to null and leaves mEtGuanxi's text unchanged.
        this.fragment.selectedGuanxi = (Dictionary) view.getTag();
        if (this.fragment.selectedGuanxi != null) {
            this.fragment.mEtGuanxi.setText(this.fragment.selectedGuanxi.getName());
        }
    }
}
