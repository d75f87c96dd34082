/*
 * Home screen with eight entry points. initView registers this fragment as the click listener on
 * each id in ENTRIES, and onClick maps the clicked id to an activity. Six entries start their
 * activity directly. The health record and report entries hand their intent to
 * UserManager.doBusness instead. Adding an entry needs both an id in ENTRIES and a case in
 * onClick.
 */
package com.fenroria.kangjian.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.ui.guide.CommonQuestionsActivity;
import com.fenroria.kangjian.ui.guide.CommonsenseActivity;
import com.fenroria.kangjian.ui.guide.IllnessListActivity;
import com.fenroria.kangjian.ui.guide.SymptomListActivity;
import com.fenroria.kangjian.ui.mydoc.MyDocMainActivity;
import com.fenroria.kangjian.ui.packages.PackageQueryActivity;
import com.fenroria.kangjian.ui.selfcheck.SelfCheckMain;
import com.fenroria.kangjian.ui.user.report.ReportMainActivity;

/**
 * 首页：各功能入口。健康档案和体检报告需要登录，经 UserManager.doBusness 打开。
 */
public final class MainFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Each id here must exist in fragment_main, because initView calls setOnClickListener on the
     * findViewById result without a null check.
     */
    private static final int[] ENTRIES = {R.id.main_pro1, R.id.txt_zicha, R.id.txt_dangan,
            R.id.txt_tjbg, R.id.layout_illness, R.id.layout_symptom, R.id.layout_sense, R.id.layout_ques};

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_main, null);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        initView();
    }

    @Override
    protected final void initView() {
        super.initView();
        for (int id : ENTRIES) {
            // getView() is non-null here only because initView is called from onActivityCreated,
            // after onCreateView returned the layout.
            getView().findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_pro1:  // 套餐查询
                startActivity(new Intent(getActivity(), PackageQueryActivity.class));
                return;
            case R.id.txt_zicha:  // 健康自查
                startActivity(new Intent(getActivity(), SelfCheckMain.class));
                return;
            // These two entries pass the activity and the intent to UserManager.doBusness rather
            // than calling startActivity here.
            case R.id.txt_dangan:  // 健康档案
                UserManager.doBusness(getActivity(), new Intent(getActivity(), MyDocMainActivity.class));
                return;
            case R.id.txt_tjbg:  // 体检报告
                UserManager.doBusness(getActivity(), new Intent(getActivity(), ReportMainActivity.class));
                return;
            case R.id.layout_illness:  // 疾病指南
                startActivity(new Intent(getActivity(), IllnessListActivity.class));
                return;
            case R.id.layout_symptom:  // 症状指南
                startActivity(new Intent(getActivity(), SymptomListActivity.class));
                return;
            case R.id.layout_sense:  // 健康常识
                startActivity(new Intent(getActivity(), CommonsenseActivity.class));
                return;
            case R.id.layout_ques:  // 常见问题
                startActivity(new Intent(getActivity(), CommonQuestionsActivity.class));
                return;
            // Ids with no case do nothing.
            default:
                return;
        }
    }
}
