/*
 * Collects the examinee's details and an exam center before opening item selection. initView
 * pre-fills UserInfoInputView from UserManager's stored user. Tapping the center row starts
 * MECListActivity for a result, and onActivityResult keeps the returned center's id and name.
 * Tapping submit checks the inputs and, only when all pass, starts PrivateSelectItemActivity with
 * the user info, center id, sex id and center name, which that screen reads back in onCreate.
 */
package com.fenroria.kangjian.ui.packages;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.mec.HealthExamCenter;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.common.util.AppErrMsgUtil;
import com.fenroria.kangjian.ui.base.BaseFragmentActivity;
import com.fenroria.kangjian.ui.mec.MECListActivity;
import com.fenroria.kangjian.view.InfoTemplateView;
import com.fenroria.kangjian.view.UserInfoInputView;

/**
 * 功能：自选套餐页面
 *
 */
public class CustomPrivatePackageActivity extends BaseFragmentActivity implements View.OnClickListener {
	private UserInfoInputView userInfoInput;
	private InfoTemplateView userInfoView;
	private InfoTemplateView mecView;
	private View mecLayout;
	private TextView mecNameView;
	private Button submitButton;
	private String mecId;
	private String mecName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_priavte_package);
		initView();
	}

	@Override
    protected final void initView() {
		super.initView();
		userInfoInput=(UserInfoInputView)findViewById(R.id.mUserInfo);
		userInfoInput.fillFromUserInfo(UserManager.getUserInfo());
		userInfoView=(InfoTemplateView)findViewById(R.id.view_userinfo);
		userInfoView.setTitle(getString(R.string.healthexam_people));
		mecView=(InfoTemplateView)findViewById(R.id.info_mec);
		mecLayout=findViewById(R.id.mec_layout);
		mecLayout.setOnClickListener(this);
		mecNameView=(TextView)mecLayout.findViewById(R.id.com_l_txt);
		// The row shows the select-center prompt until onActivityResult replaces it with the
		// chosen center's name.
		mecNameView.setText(R.string.select_mec);
		submitButton=(Button)findViewById(R.id.btn_right);
		submitButton.setOnClickListener(this);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only results for request code 1008, the code sent by the center-row click, are handled;
		// a cancelled pick leaves the earlier center in place.
		if(resultCode==RESULT_OK&&this.requestCode==requestCode){
			HealthExamCenter hec=(HealthExamCenter)intent.getSerializableExtra("mec");
			// Setting mecId is what lets the submit check for a selected center pass.
			mecId=hec.getId();
			mecName=hec.getName();
			mecNameView.setText(mecName);
		}
	}
	/**
	 * Shared by startActivityForResult and onActivityResult to pair the center-list request with
	 * its answer.
	 */
	private final int requestCode=1008;
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.mec_layout:
			Intent intent=new Intent();
			intent.setClass(getContext(), MECListActivity.class);
			startActivityForResult(intent, requestCode);
			break;
		case R.id.btn_right:
			// The checks run in the order name, ID card, sex, age, center, and only the first
			// empty field's message is shown; in that case allows stays false and nothing is
			// started.
			boolean allows=false;
			if(StringUtil.isEmpty(userInfoInput.getName())){
				AppErrMsgUtil.showErrMsg(getContext(), getString(R.string.msg_name_empty));
			}else if(StringUtil.isEmpty(userInfoInput.getIdCard())){
				AppErrMsgUtil.showErrMsg(getContext(), getString(R.string.msg_idcard_empty));
			}else if(StringUtil.isEmpty(userInfoInput.getSexId())){
				AppErrMsgUtil.showErrMsg(getContext(), getString(R.string.msg_sex_empty));
			}else if(StringUtil.isEmpty(userInfoInput.getAge())){
				AppErrMsgUtil.showErrMsg(getContext(), getString(R.string.msg_age_empty));
			}else if(StringUtil.isEmpty(mecId)){
				AppErrMsgUtil.showErrMsg(getContext(), getString(R.string.msg_mec_select));
			}else 
				allows=true;
			if(allows){
				Intent psIntent=new Intent();
				psIntent.setClass(getContext(), PrivateSelectItemActivity.class);
				// These extra keys must match what PrivateSelectItemActivity reads: userInfo,
				// sysCenterId, sexCode and sysCenterName.
				psIntent.putExtra("userInfo",userInfoInput.buildUserInfo());
				psIntent.putExtra("sysCenterId", mecId);
				// The "sexCode" extra holds the value from getSexId. The next screen passes it
				// on unchanged as the "sexCode" request parameter.
				psIntent.putExtra("sexCode",userInfoInput.getSexId());
				psIntent.putExtra("sysCenterName",mecName);
				startActivity(psIntent);
			}
			break;
		}
	}
}
