/*
 * Shows one exam package with its header, cover image, discounted price, three info tabs and a
 * booking button. onCreate reads either a summary package (hep) or a full detail (pagdetail), and
 * initView fills the header and price from whichever is present, checking hep first. With a
 * summary, it requests the full detail; PackageDetailCallback later caches it, shows the content,
 * adds the tabs and reveals the footer. With a full detail, it caches it and adds the tabs at
 * once. The booking button is disabled unless the booking flag is the string true.
 */
package com.fenroria.kangjian.ui.packages;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.packages.HealthExamPackage;
import com.fenroria.kangjian.bean.packages.HealthExamPackageDetail;
import com.fenroria.kangjian.common.util.ViewUtil;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.common.manager.ApiRequest;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.fragment.examitem.BookingNoticeFragment;
import com.fenroria.kangjian.fragment.examitem.NoticeFragment;
import com.fenroria.kangjian.fragment.examitem.PackageDetailFragment;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.ui.base.BaseFragmentActivity;
import com.fenroria.kangjian.ui.user.order.OrderCollectUserinfoActivity;
import com.fenroria.kangjian.view.BaseHeaderView;
import com.fenroria.kangjian.view.LoadingControlView;
import com.fenroria.kangjian.view.PackageDetailTabhost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: PackageDetailActivity
 * @Description: 套餐详情界面
 */
public class PackageDetailActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	private HealthExamPackage healthExamPackage;
	private HealthExamPackageDetail healthExamPackageDetail;
	private BaseHeaderView headerView;
	/**
	 * loadingView and footer are package-visible so that PackageDetailCallback can update them.
	 */
	LoadingControlView loadingView;

	private PackageDetailTabhost tabHost;

	View footer;
	private TextView discountText;
	private Button submitButton;
	/**
	 * Holds the package's booking flag as text; only the exact value true keeps the button active.
	 */
	private String supportBookingCode;

	@Override
	protected final void initView() {
		this.headerView = this.getHeaderView();
		this.headerView.setActionImage(R.drawable.home);
		this.headerView.setActionListener(new PackageDetailBackListener(this));

		this.loadingView = (LoadingControlView) this.findViewById(R.id.view_load);
		this.tabHost = (PackageDetailTabhost) this.findViewById(R.id.tc_tabhost);
		this.footer = this.findViewById(R.id.footer);
		this.discountText = (TextView) findViewById(R.id.tc_discount);
		this.submitButton = (Button) this.findViewById(R.id.tc_submit);
		this.submitButton.setOnClickListener(this);

		if (this.healthExamPackage != null) {
			this.getHeaderView().setTitle(this.healthExamPackage.getName());
			this.tabHost.setAdvImageUrl(this.healthExamPackage
					.getCoverPictureUrl() + "@!img2");
			this.discountText.setText(ViewUtil.formatPriceText(this.getContext(),
					StringUtil.trim(this.healthExamPackage.getDiscountPriceTotal(), "0")));

			// Requests the full package by id with a fixed business code. On this path the tabs
			// are built only when the reply arrives.
			final Map<String, Object> requestParams = new HashMap<String, Object>();
			requestParams.put("_BIZCODE", "0006");
			requestParams.put("id", healthExamPackage.getId());
			ApiRequest.requestWithQuery(
					"/app/system/testpackage.json",
					requestParams,
					new PackageDetailCallback(
							PackageDetailActivity.this,
							getContext()));

			this.supportBookingCode = healthExamPackage.getSupportBookingCode();
		} else if (this.healthExamPackageDetail != null) {
			this.getHeaderView().setTitle(this.healthExamPackageDetail.getName());
			this.tabHost.setAdvImageUrl(this.healthExamPackageDetail.getCoverPictureUrl() + "@!img2");
			this.discountText.setText(ViewUtil.formatPriceText(this.getContext(),
					StringUtil.trim(this.healthExamPackageDetail.getDiscountPriceTotal(), "0")));
			// The detail is cached in AppCache before the tabs are added, the same order the
			// callback uses.
			AppCache.packageDetail = healthExamPackageDetail;

			this.loadingView.showContent();
			this.addTabs();
			this.supportBookingCode = healthExamPackageDetail.getSupportBookingCode();
		}
		// 是否支持在线预约
		if (!"true".equals(this.supportBookingCode)) {
			this.submitButton.setBackgroundResource(R.drawable.btn_gray_bg_on);
			this.submitButton.setText("不支持在线预约");
			// Removing the listener and disabling the button keeps taps from reaching onClick.
			this.submitButton.setOnClickListener(null);
			this.submitButton.setEnabled(false);
		}
	}

	/**
	 * 添加TAB页面
	 */
	final void addTabs() {
		// Tab order follows list order: package details, booking notice, then exam notice, each
		// titled from string resources.
		final List<Fragment> fragments = new ArrayList<Fragment>();

		final BaseFragment detailFragment = new PackageDetailFragment();
		detailFragment.setTitle(getString(R.string.tc_tcxq));
		fragments.add(detailFragment);

		final BaseFragment bookingFragment = new BookingNoticeFragment();
		bookingFragment.setTitle(getString(R.string.tc_yyxz));
		fragments.add(bookingFragment);

		final BaseFragment noticeFragment = new NoticeFragment();
		noticeFragment.setTitle(getString(R.string.tc_tjxz));
		fragments.add(noticeFragment);

		// The pages are handed over before setupTabs builds the tabs.
		this.tabHost.setPages(fragments);
		this.tabHost.setupTabs();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tc_submit:
			final Intent intent = new Intent();
			intent.setClass(this, OrderCollectUserinfoActivity.class);
			intent.putExtra("isPackage", true);
			// UserManager.doBusness decides how the order screen is started. The isPackage flag
			// marks the order as coming from a package.
			UserManager.doBusness(PackageDetailActivity.this.getContext(), intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.tc_detail_main);
		// If both extras arrive, initView uses hep and ignores the detail.
		if (this.getExtra("hep") != null)
			this.healthExamPackage = (HealthExamPackage) this.getExtra("hep");
		if (this.getExtra("pagdetail") != null)
			this.healthExamPackageDetail = (HealthExamPackageDetail) this
					.getExtra("pagdetail");
		this.initView();
	}
}
