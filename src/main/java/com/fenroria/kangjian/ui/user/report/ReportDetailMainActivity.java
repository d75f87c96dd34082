/*
 * Shows one report's detail, or its consult records, in a single content frame. onCreate reads the
 * intent extras, sets the layout and calls initView, which picks the first fragment. When there is
 * no reportNo, as when only a reportId arrives, it goes straight to the consult records and hides
 * the consult bar. The counsel button and the notice icon both lead to the same records fragment.
 */
package com.fenroria.kangjian.ui.user.report;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.fragment.report.ConsultFragment;
import com.fenroria.kangjian.fragment.report.ReportDetailFragment;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.ui.base.BaseFragmentActivity;

/**
 * 报告详情：显示 ReportDetailFragment，底部可进入人工咨询与咨询记录（ConsultFragment）。
 * 从推送进入时只有 reportId，直接显示咨询记录。
 */
public class ReportDetailMainActivity extends BaseFragmentActivity {

	/**
	 * Set from intent extras in onCreate; any of them may be null if the sender left it out.
	 */
	String reportId;
	String reportNo;
	String verifyKey;
	String sysCenterId;
	String sysCenterName;

	/** 咨询入口栏 */
	@Bind(R.id.layout_consult)
	View layout_consult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		reportId = getIntent().getStringExtra("reportId");
		reportNo = getIntent().getStringExtra("reportNo");
		verifyKey = getIntent().getStringExtra("verifyKey");
		sysCenterId = getIntent().getStringExtra("sysCenterId");
		sysCenterName = getIntent().getStringExtra("sysCenterName");
		// The layout has to be set before initView, because initView puts a fragment into
		// R.id.content_frame and may hide layout_consult.
		setContentView(R.layout.report_detail_main);
		initView();
	}

	@Override
	protected final void initView() {
		super.initView();
		// With reportNo null the detail fragment cannot be built, so the consult records are shown
		// instead.
		if (reportNo == null) {
			toConsultResordsView();
			return;
		}
		BaseFragment fragment = new ReportDetailFragment();
		fragment.putStringArg("reportNo", reportNo);
		replaceFragment(R.id.content_frame, fragment);
	}

	// 人工咨询
	@OnClick(R.id.btn_counsel)
	final void artificialConsult() {
		// Manual consulting opens the same records fragment as the notice icon.
		toConsultResordsView();
	}

	// 咨询记录
	@OnClick(R.id.img_counsel_notice)
	final void toConsultResordsView() {
		// The consult bar is hidden once records are shown, so the entry cannot be tapped again
		// over them.
		layout_consult.setVisibility(View.GONE);
		BaseFragment fragment = new ConsultFragment();
		// sysCenterName and reportId may be null here; they are handed to the fragment as they
		// are.
		fragment.putStringArg("sysCenterName", sysCenterName);
		fragment.putStringArg("reportId", reportId);
		replaceFragment(R.id.content_frame, fragment);
	}
}
