/*
 * Shows the first-run guide as a ViewPager of full-page images, one inflated guide_item per
 * drawable in guideImages. Only the last page reveals its start button, whose GuideButtonListener
 * calls backToMain. Because Back is swallowed, that button is the way out.
 */
package com.fenroria.kangjian.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter.ViewPagerAdapter;
import com.fenroria.kangjian.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */

public class GuideActivity extends BaseActivity {
	
	private ViewPager viewPager = null;
	
	/**
	 * 导航图片
	 */
	private final int[] guideImages = new int[] { R.drawable.guide1, R.drawable.guide2,
			R.drawable.guide3, R.drawable.guide4 };
	
	private List<View> pageViews;
	
	@Override
	public void onBackPressed() {
		// 拦截返回按钮
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		
		// 初始化
		initView();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected final void initView() {
		super.initView();
		
		viewPager = (ViewPager) findViewById(R.id.mViewPager);
		pageViews = new ArrayList<View>();
		// i + 1 equals the length only at the last index (3 with four images), so adding or
		// removing drawables moves the button along with them.
		for (int i = 0; i < guideImages.length; i++) {
			ViewGroup layout = (ViewGroup) LinearLayout.inflate(this, R.layout.guide_item, null);
			layout.setBackgroundResource(guideImages[i]);
			
			// 如果是最后一张图片则显示开始按钮
			if (i + 1 == guideImages.length) {
				Button btn = (Button) layout.findViewById(R.id.btn_submit);
				btn.setVisibility(View.VISIBLE);
				
				btn.setOnClickListener(new GuideButtonListener(this));
			}
			pageViews.add(layout);
		}
		viewPager.setAdapter(new ViewPagerAdapter(getContext(), pageViews));
	}
}
