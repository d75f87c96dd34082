/*
 * Handles the reply to a package-detail request made for SelfCheckResultFragment. A loading dialog
 * is shown on onReady and dismissed on onComplete. A successful reply either goes to onError or is
 * parsed into a HealthExamPackageDetail, which is passed as extra pagdetail to
 * PackageDetailActivity.
 */
package com.fenroria.kangjian.fragment.selfcheck;

import android.content.Intent;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.bean.packages.HealthExamPackageDetail;
import com.fenroria.kangjian.common.dialog.LoadingDialog;
import com.fenroria.kangjian.common.manager.JsonTaskListener;
import com.fenroria.kangjian.common.util.ToastUtil2;
import com.fenroria.kangjian.ui.packages.PackageDetailActivity;

import org.json.JSONObject;

/* 套餐详情请求回调 */
final class PackageDetailCallback extends JsonTaskListener {
	final SelfCheckResultFragment owner;

	PackageDetailCallback(SelfCheckResultFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onReady() {
		LoadingDialog.show(owner.getActivity());
	}

	@Override
	public void onComplete(int statusCode, JSONObject response) {
		LoadingDialog.dismiss();
	}

	@Override
	public void onJsonSuccess(JSONObject result) {
		ToastUtil2.show("返回数据=" + result);
		// A non-null result from parseError means the JSON carries an error, so no bean is built
		// and no screen opens.
		GloriaError error = parseError(result);
		if (null != error) {
			onError(error);
		} else {
			HealthExamPackageDetail detail = (HealthExamPackageDetail) JsonObjectUtil
					.getBean(result.toString(), HealthExamPackageDetail.class);
			Intent detailIntent = new Intent();
			detailIntent.putExtra("pagdetail", detail);
			detailIntent.setClass(owner.getActivity(),
					PackageDetailActivity.class);
			owner.startActivity(detailIntent);
		}
	}

}
