/*
 * Shows one expert's details: photo, name, title, domains, the currently selected exam center as
 * the unit, and an HTML introduction. onCreate reads the ExpertsInfo from the "experts" extra
 * before initView, which binds the views and fills them.
 */
package com.fenroria.kangjian.ui.mec;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.framework.gloria.view.NetImageView;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.mec.ExpertsInfo;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.common.util.ViewUtil;
import com.fenroria.kangjian.ui.base.BaseActivity;

public class MECExpertsActivity extends BaseActivity {
	private NetImageView iconView;
	private TextView nameView, titleView, domainView, unitView, introView;
	
	private ExpertsInfo expertsInfo;
	
	@Override
	protected final void initView() {
		super.initView();
		iconView = (NetImageView) findViewById(R.id.item_left_icon);
		
		nameView = (TextView) findViewById(R.id.item_right_txt1);
		titleView = (TextView) findViewById(R.id.item_right_txt2);
		domainView = (TextView) findViewById(R.id.item_right_txt3);
		unitView = (TextView) findViewById(R.id.item_right_txt4);
		
		introView = (TextView) findViewById(R.id.txt_user_desc);
		
		// With no expert passed, the views keep the values from the layout.
		if (expertsInfo != null) {
			nameView.setText(expertsInfo.getName());
			
			titleView.setText(getString(R.string.text_experts_title, expertsInfo.getTitleName()));
			domainView.setText(getString(R.string.text_experts_domain, expertsInfo.getDomainNames()));
			// The unit line is filled only when a center is cached in AppCache.
			if (AppCache.selectedCenter != null) {
				unitView.setText(getString(R.string.text_experts_danwei,AppCache.selectedCenter.getName()));
			}
			
			// The introduction is parsed as HTML so that its markup is rendered rather than shown
			// as text.
			introView.setText(Html.fromHtml(expertsInfo.getIntroduction()));
			
			ViewUtil.loadImage(iconView, expertsInfo.getPictureUrl(), "@!img1");
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.experts_detail);
		
		if (getExtra("experts") != null) {
			expertsInfo = (ExpertsInfo) getExtra("experts");
			
		}
		initView();
	}
}
