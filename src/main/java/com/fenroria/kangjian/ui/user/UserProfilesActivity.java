/*
 * Shows the logged-in user's profile. initView reads the UserInfo from UserManager once and fills
 * six text fields, with the marriage state code mapped to a display name through Dictionaries.
 */
package com.fenroria.kangjian.ui.user;

import android.os.Bundle;
import android.widget.TextView;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.dictionary.Dictionaries;
import com.fenroria.kangjian.bean.user.UserInfo;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.ui.base.BaseActivity;

/**
 * 个人资料：显示当前登录用户的信息。
 */
public class UserProfilesActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_profiles);
		initView();
	}

	@Override
	protected final void initView() {
		super.initView();
		getHeaderView().setTitle(getString(R.string.user_profiles));
		// Read only here in initView, so the screen shows the values as they were when it was
		// created.
		UserInfo user = UserManager.getUserInfo();
		((TextView) findViewById(R.id.txt_user_name)).setText(user.getCallName());
		((TextView) findViewById(R.id.txt_user_sex)).setText(user.getSexName());
		((TextView) findViewById(R.id.txt_user_age)).setText(user.getAge());
		((TextView) findViewById(R.id.txt_user_mobile)).setText(user.getMobilePhone());
		((TextView) findViewById(R.id.txt_user_idcard)).setText(user.getIdCardNo());
		((TextView) findViewById(R.id.txt_user_marriage)).setText(Dictionaries.getMarriageName(user.getMarryStateCode()));
	}
}
