/*
 * Static guide page that only inflates the tj_guide_plan layout. Neither initView nor
 * onActivityCreated adds behavior beyond the base class.
 */
package com.fenroria.kangjian.fragment.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.ui.base.BaseFragment;

/**
 * 体检指导:体检注意事项
 */
public final class GuidePlanFragment extends BaseFragment {

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        super.initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so no container layout params are applied.
        View view = inflater.inflate(R.layout.tj_guide_plan, null);
        return view;
    }
}
