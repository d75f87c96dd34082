/*
 * Shows the text from getSummarize of the report cached in AppCache in a single TextView.
 * onCreateView inflates the layout, and initView runs from onActivityCreated, after getView() has
 * returned that layout. With no cached report, the TextView keeps whatever text the layout gives
 * it.
 */
package com.fenroria.kangjian.fragment.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.ui.base.BaseFragment;

public final class SummarizeFragment extends BaseFragment {
    private TextView txt_mtext;

    @Override
    protected final void initView() {
        super.initView();
        txt_mtext = (TextView) getView().findViewById(R.id.txt_mtext);
        if (AppCache.report != null) {
            txt_mtext.setText(AppCache.report.getSummarize());
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        initView();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.report_summarize, null);
    }
}
