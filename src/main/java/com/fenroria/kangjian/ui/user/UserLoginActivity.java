/*
 * Signs the user in with a phone number and an SMS code. initView wires the XVercode view to the
 * phone field so it can request a code under business code 0002. onClick validates both inputs,
 * shows a toast and stops on the first failure, then posts them with the client id to the login
 * URL. UserLoginCallback handles the reply.
 */
package com.fenroria.kangjian.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.common.TradeCode;
import com.fenroria.kangjian.common.manager.ApiRequest;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.common.util.ToastUtil;
import com.fenroria.kangjian.ui.base.BaseActivity;
import com.fenroria.kangjian.view.XVercode;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号 + 短信验证码登录。登录成功后打开 UserManager.doBusness 暂存的界面。
 */
public class UserLoginActivity extends BaseActivity implements View.OnClickListener {

	EditText phoneInput;
	XVercode vercode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_info_login);
		initView();
	}

	@Override
	protected final void initView() {
		super.initView();
		getHeaderView().setTitle(getString(R.string.user_login));
		phoneInput = (EditText) findViewById(R.id.edt_login_name);
		vercode = (XVercode) findViewById(R.id.view_vercode);
		// 验证码请求：token 地址，业务码 0002（根据手机号验证码登陆）
		vercode.setup(phoneInput, TradeCode.URL_TOKEN, TradeCode.BIZCODE_0002, false, null);
		Button loginButton = (Button) findViewById(R.id.btn_login);
		loginButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Both inputs are trimmed first, so surrounding spaces neither fail the phone check nor
		// reach the server.
		String phone = StringUtil.trim(phoneInput.getText().toString());
		String code = StringUtil.trim(vercode.getVercode());
		// The phone is checked before the code, so when both are wrong only the phone message
		// shows.
		if (!DateFormatUtil.isMobilePhone(phone)) {
			ToastUtil.show(getContext(), "请输入正确的手机号");
			return;
		}
		if (StringUtil.isEmpty(code)) {
			ToastUtil.show(getContext(), "请输入验证码");
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		// Same business code as the verification-code request set up in initView.
		params.put("_BIZCODE", TradeCode.BIZCODE_0002);
		params.put("clientId", UserManager.getClientId());
		params.put("mobilePhone", phone);
		params.put("vercode", code);
		ApiRequest.requestWithBody(TradeCode.URL_USER_LOGIN, params, new UserLoginCallback(this));
	}
}
