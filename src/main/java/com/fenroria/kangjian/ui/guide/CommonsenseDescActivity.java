/*
 * Shows one health-science entry passed under the "bean" extra: its trimmed title, a banner image
 * from its picture URL with the "@!img2" suffix, its HTML content in a WebView, and a caption
 * built from its release date and organisation name. When the extra is absent, the layout shows
 * with nothing filled in.
 */
package com.fenroria.kangjian.ui.guide;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.framework.gloria.util.StringUtil;
import com.framework.gloria.view.NetImageView;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.guide.CommonSenseInfo;
import com.fenroria.kangjian.ui.base.BaseActivity;

/**
 * 科普介绍
 */
public class CommonsenseDescActivity extends BaseActivity {
	private WebView webView;
	private NetImageView advImage;
	private TextView advDescView, titleView;
	private CommonSenseInfo info;

	@Override
	protected final void initView() {
		super.initView();
		advDescView = (TextView) findViewById(R.id.txt_adv_desc);
		advImage = (NetImageView) findViewById(R.id.cs_adv);
		webView = (WebView) findViewById(R.id.cs_desc);
		titleView = (TextView) findViewById(R.id.txt_title);

		if (info != null) {
			titleView.setText(StringUtil.trim(info.getTitle()));
			// 展示详情
			String imgUrl = info.getPictureUrl() + "@!img2";
			advImage.setImageUrl(imgUrl);
			// A null base URL loads the content as bare HTML data in UTF-8, so relative links in
			// it have no base to resolve against.
			webView.loadDataWithBaseURL(null, info.getContent(), "text/html", "UTF-8", null);
			// The sense_adv_desc string takes the release date and then the organisation name as
			// its two format arguments.
			advDescView.setText(getString(R.string.sense_adv_desc,
					info.getReleaseDate(), info.getOrgName()));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tj_comsense_desc);
		// getExtra returns null for a missing extra; info then stays null and initView skips
		// filling the views.
		if (getExtra("bean") != null) {
			info = (CommonSenseInfo) getExtra("bean");
		}
		initView();
	}
}
