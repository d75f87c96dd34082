/*
 * Form for fetching another person's report. The user picks a relationship from ExaminatorDialog
 * and enters a name, mobile number and exam number. onSubmit checks these, then posts them to
 * TradeCode.URL_REPORT with business code BIZCODE_0051. The view fields are package-private so the
 * generated binder can fill them. selectedGuanxi starts null, and submission is refused until it
 * is set. OtherReportCallback handles the reply.
 */
package com.fenroria.kangjian.fragment.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.dictionary.Dictionary;
import com.fenroria.kangjian.common.TradeCode;
import com.fenroria.kangjian.common.dialog.ExaminatorDialog;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.common.net.ApiClient;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.common.util.ToastUtil;
import com.fenroria.kangjian.ui.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 替他人领取报告：关系、姓名、手机号和体检号。
 */
public class ReportOtherFragment extends BaseFragment {

	/** 选中的关系（体检人类型） */
	Dictionary selectedGuanxi;

	@Bind(R.id.et_guanxi)
	TextView mEtGuanxi;
	@Bind(R.id.et_name)
	EditText mEtName;
	@Bind(R.id.et_mobile)
	EditText mEtMobile;
	@Bind(R.id.et_testno)
	EditText mEtTestNo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_report_other, null);
	}

	// 选择关系
	@OnClick(R.id.et_guanxi)
	void showGuanxi() {
		// The dialog's click listener is built with this fragment.
		ExaminatorDialog.INSTANCE.show(getActivity(), new OtherDictionaryClickListener(this));
	}

	@OnClick(R.id.btn_submit)
	void onSubmit() {
		String name = StringUtil.trim(mEtName.getText().toString());
		String mobile = StringUtil.trim(mEtMobile.getText().toString());
		String no = StringUtil.trim(mEtTestNo.getText().toString());
		// Checks run in this order: relationship, name, mobile, number. The first failure shows
		// one toast and stops, so nothing is posted.
		if (selectedGuanxi == null) {
			ToastUtil.show(getActivity(), getString(R.string.msg_he_relation));
			return;
		}
		if (StringUtil.isEmpty(name)) {
			ToastUtil.show(getActivity(), getString(R.string.msg_he_people_empty));
			return;
		}
		// The mobile format is judged by DateFormatUtil.isMobilePhone.
		if (!DateFormatUtil.isMobilePhone(mobile)) {
			ToastUtil.show(getActivity(), "请输入正确的手机号");
			return;
		}
		if (StringUtil.isEmpty(no)) {
			ToastUtil.show(getActivity(), "请输入体检号");
			return;
		}
		// These are the same keys as the self form, except callName is the typed name and
		// examinationTypeById carries the id of the chosen relationship.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("_TOKEN", UserManager.getToken());
		params.put("clientId", UserManager.getClientId());
		params.put("_BIZCODE", TradeCode.BIZCODE_0051);
		params.put("no", no);
		params.put("mobilePhoneNo", mobile);
		params.put("notById", true);
		params.put("callName", name);
		params.put("examinationTypeById", selectedGuanxi.getId());
		ApiClient.post(TradeCode.URL_REPORT, params, new OtherReportCallback(this));
	}
}
