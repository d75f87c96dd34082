/*
 * Shows an illness detail screen: onCreate reads the optional "bean" extra as an IllnessInfo, then
 * initView puts its name in the title bar and looks up three InfoTemplateView sections.
 */
package com.fenroria.kangjian.ui.guide;

import android.os.Bundle;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.guide.IllnessInfo;
import com.fenroria.kangjian.ui.base.BaseActivity;
import com.fenroria.kangjian.view.InfoTemplateView;

/**
 * 功能：疾病详情界面
 *
 */
public class CopyOfIllnessDescActivity extends BaseActivity{
	
	private IllnessInfo illnessInfo;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.illness_desc);
		// Without a "bean" extra, illnessInfo stays null and initView leaves the title bar text
		// untouched.
		if(getExtra("bean")!=null){
			illnessInfo=(IllnessInfo)getExtra("bean");
		}
		initView();
	}
	
	@Override
	protected final void initView() {
		super.initView();
		if(illnessInfo!=null){
			getTitleBar().setTitle(illnessInfo.getName());
		}
		summarizeView=(InfoTemplateView)findViewById(R.id.illness_detail_summarize);
		suggestView=(InfoTemplateView)findViewById(R.id.illness_detail_suggest);
		packageView=(InfoTemplateView)findViewById(R.id.illness_detail_package);
	}
	private InfoTemplateView summarizeView;
	private InfoTemplateView suggestView;
	private InfoTemplateView packageView;

}
