/*
 * Form for fetching the user's own report by exam number and mobile. onSubmit requires a non-empty
 * number and a mobile that passes isMobilePhone, then posts to TradeCode.URL_REPORT with business
 * code BIZCODE_0051. The request matches ReportOtherFragment's, except callName comes from the
 * signed-in user's info and no relationship id is sent. SelfReportCallback handles the reply.
 */
package com.fenroria.kangjian.fragment.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.common.TradeCode;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.common.net.ApiClient;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.common.util.ToastUtil;
import com.fenroria.kangjian.ui.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 领取本人的报告：体检号和手机号。
 */
public class ReportSelfFragment extends BaseFragment {

	@Bind(R.id.edt_report_heno)
	EditText edt_report_heno;
	@Bind(R.id.edt_report_mobile)
	EditText edt_report_mobile;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_report_self, null);
	}

	@OnClick(R.id.btn_submit)
	void onSubmit() {
		String no = StringUtil.trim(edt_report_heno.getText().toString());
		String mobile = StringUtil.trim(edt_report_mobile.getText().toString());
		// The number is checked before the mobile, so when both are wrong only the number toast
		// shows.
		if (StringUtil.isEmpty(no)) {
			ToastUtil.show(getActivity(), "请输入体检号");
			return;
		}
		if (!DateFormatUtil.isMobilePhone(mobile)) {
			ToastUtil.show(getActivity(), "请输入正确的手机号");
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("_TOKEN", UserManager.getToken());
		params.put("clientId", UserManager.getClientId());
		params.put("_BIZCODE", TradeCode.BIZCODE_0051);
		params.put("no", no);
		params.put("mobilePhoneNo", mobile);
		params.put("notById", true);
		// callName is read from UserManager.getUserInfo(), so submitting expects user info to be
		// present.
		params.put("callName", UserManager.getUserInfo().getCallName());
		ApiClient.post(TradeCode.URL_REPORT, params, new SelfReportCallback(this));
	}
}
