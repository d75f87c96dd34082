/*
 * Search page with a single input whose keyboard action is the search key. Submitting hands the
 * text to the hosting PackageQueryActivity through SearchEditorActionListener and SearchRunnable.
 * Each time the page resumes, the input is cleared and the notice text switches with the host's
 * current tab.
 */
package com.fenroria.kangjian.fragment.examitem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.ui.packages.PackageQueryActivity;

/**
 * 套餐搜索
 */
public final class PackageSearchFragment
        extends BaseFragment {
    PackageQueryActivity activity;
    EditText searchInput;
    private TextView noticeText;

    @Override
    protected void initView() {
        super.initView();
        // The host must be a PackageQueryActivity, or this cast throws.
        activity = (PackageQueryActivity) getHostActivity();
        noticeText = (TextView) getView().findViewById(R.id.txt_msg);
        searchInput = (EditText) getView().findViewById(R.id.com_search_input);
        /*搜索*/
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tc_search, null);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume comes after onActivityCreated, so searchInput and noticeText are already set
        // here.
        searchInput.setText("");

        //套餐查询时的描述
        if (activity.getCurrentTab() == 0) {
            noticeText.setText(R.string.package_search_notice);
            //体检中心查询时的描述
        } else {
            noticeText.setText(R.string.mec_search_notice);
        }
    }
}
