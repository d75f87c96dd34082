/*
 * Shows two tabs in the header radio group, labelled 异常 (abnormal) and 全部 (all), with a fragment
 * for each: UnusualTargetFragment for the first and ReportTabFragment for the second. onCreate
 * sets the hf_bodydimens layout before initView, so the header views can be found there. The
 * TabSwitcher is built last, once the labels and the fragment list are ready, from the fragment
 * manager, the radio group, the fragments and the tc_conetnt container.
 */
package com.fenroria.kangjian.ui.mydoc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter.TabSwitcher;
import com.fenroria.kangjian.fragment.unusualtarget.ReportTabFragment;
import com.fenroria.kangjian.fragment.unusualtarget.UnusualTargetFragment;
import com.fenroria.kangjian.ui.base.BaseFragmentActivity;
import com.fenroria.kangjian.view.MyRadioButton;

import java.util.ArrayList;
import java.util.List;

public class BodyDimensDetailActivity extends BaseFragmentActivity
{
  private List<Fragment> fragments;
  private ImageView leftBackView;
  private RadioGroup params;
  private TabSwitcher tabAdapter;

  @Override
  protected final void initView()
  {
    super.initView();
    this.params = ((RadioGroup)findViewById(R.id.com_header_groupView));
    // Requires the header group to hold at least two children, both MyRadioButtons; fewer children
    // make getChildAt return null and setText below throw.
    MyRadioButton firstTab = (MyRadioButton)this.params.getChildAt(0);
    this.leftBackView = ((ImageView)findViewById(R.id.com_header_leftview));
    this.leftBackView.setVisibility(View.VISIBLE);
    this.leftBackView.setOnClickListener(new BodyDimensBackListener(this));
    MyRadioButton secondTab = (MyRadioButton)this.params.getChildAt(1);
    firstTab.setText("异常");
    secondTab.setText("全部");
    // Fragments are added in the same order as the tab labels set just above.
    this.fragments = new ArrayList();
    UnusualTargetFragment unusualTargetFragment = new UnusualTargetFragment();
    this.fragments.add(unusualTargetFragment);
    ReportTabFragment reportTabFragment = new ReportTabFragment();
    this.fragments.add(reportTabFragment);
    this.tabAdapter = new TabSwitcher(getSupportFragmentManager(), this.params, this.fragments, R.id.tc_conetnt, (byte) 0);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.hf_bodydimens);
    initView();
  }
}
