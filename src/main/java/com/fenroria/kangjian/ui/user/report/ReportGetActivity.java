/*
 * Step 1 of receiving a report. It checks three inputs, sends them to the server, and on a token
 * reply (ReportTokenCallback) starts step 2 with the token and the same inputs. It waits for that
 * step's result under request code 132, and when step 2 succeeds it closes itself with RESULT_OK
 * as well, so both steps leave together.
 */
package com.fenroria.kangjian.ui.user.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.common.TradeCode;
import com.fenroria.kangjian.common.manager.ApiRequest;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.common.util.ToastUtil;
import com.fenroria.kangjian.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 领取报告第一步：体检号、手机号和姓名。服务器核对后给出 token，交给第二步。
 */
public class ReportGetActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Looked up in initView; onClick and toStep2 read them again, trimmed, each time.
	 */
	EditText physicalNoInput;
	EditText mobileInput;
	EditText nameInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_get);
		initView();
	}

	@Override
	protected final void initView() {
		super.initView();
		getHeaderView().setTitle("领取新报告");
		physicalNoInput = (EditText) findViewById(R.id.edt_report_heno);
		mobileInput = (EditText) findViewById(R.id.edt_report_mobile);
		nameInput = (EditText) findViewById(R.id.edt_people);
		findViewById(R.id.btn_next).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// The checks run in screen order and stop at the first failure, so only one toast shows.
		// An all-space entry counts as empty because of trim.
		if (StringUtil.isEmpty(physicalNoInput.getText().toString().trim())) {
			ToastUtil.show(getContext(), "请输入体检号");
			return;
		}
		// The mobile number must pass the format check, not only be non-empty.
		if (!DateFormatUtil.isMobilePhone(mobileInput.getText().toString().trim())) {
			ToastUtil.show(getContext(), "请输入正确的手机号");
			return;
		}
		if (StringUtil.isEmpty(nameInput.getText().toString().trim())) {
			ToastUtil.show(getContext(), getString(R.string.msg_he_people_empty));
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("_TOKEN", UserManager.getToken());
		params.put("clientId", UserManager.getClientId());
		params.put("_BIZCODE", TradeCode.BIZCODE_0074);
		params.put("no", physicalNoInput.getText().toString().trim());
		params.put("mobilePhoneNo", mobileInput.getText().toString().trim());
		params.put("callName", nameInput.getText().toString().trim());
		// The fields go in the request body; the reply goes to ReportTokenCallback, which calls
		// toStep2.
		ApiRequest.requestWithBody(TradeCode.URL_REPORT, params, new ReportTokenCallback(this));
	}

	/**
	 * 核对通过：带上 token 与本步输入进入第二步。
	 */
	final void toStep2(String token) {
		// The inputs are read again here, not cached at submit time, so an edit made while the
		// request was pending would go to step 2.
		Intent intent = new Intent(getContext(), ReportGetStep2Activity.class);
		intent.putExtra("token", token);
		intent.putExtra("callName", nameInput.getText().toString().trim());
		intent.putExtra("physicalNo", physicalNoInput.getText().toString().trim());
		intent.putExtra("mobilePhoneNo", mobileInput.getText().toString().trim());
		// Request code 132 must match the check in onActivityResult, or step 2's success would not
		// close this screen.
		startActivityForResult(intent, 132);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 第二步领取成功后一并关闭，报告列表随之重新加载
		if (requestCode == 132 && resultCode == RESULT_OK) {
			// RESULT_OK is passed on so the caller can reload its report list.
			setResult(RESULT_OK);
			finish();
		}
	}
}
