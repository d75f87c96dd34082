/*
 * Receives the indicator-reading reply for one CheckItem and opens a detail screen:
 * TargetDetailActivity when the item's checkResult passes StringUtil.isNumber, otherwise
 * TargetDetailCharActivity. Both get the item and the reply parsed as a ReportReading as extras.
 * Those putExtra calls need both to be Serializable or Parcelable.
 */
package com.fenroria.kangjian.fragment.report;

import android.content.Context;
import android.content.Intent;

import com.framework.gloria.util.JsonObjectUtil;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.bean.report.CheckItem;
import com.fenroria.kangjian.bean.report.ReportReading;
import com.fenroria.kangjian.common.manager.DialogTaskListener;
import com.fenroria.kangjian.ui.user.report.TargetDetailActivity;
import com.fenroria.kangjian.ui.user.report.TargetDetailCharActivity;

import org.json.JSONObject;

/**
 * 指标解读应答：数值结果打开趋势图，其他结果打开历次结果表。
 */
final class ReportReadingCallback extends DialogTaskListener<JSONObject> {
	final Context context;
	final CheckItem checkItem;

	ReportReadingCallback(Context context, CheckItem checkItem) {
		super(context);
		this.context = context;
		this.checkItem = checkItem;
	}

	@Override
	public void onSuccess(JSONObject json) {
		super.onSuccess(json);
		// The base class sees the reply first; a null reply opens no screen.
		if (json == null) {
			return;
		}
		Intent intent = new Intent(context, StringUtil.isNumber(checkItem.getCheckResult())
				? TargetDetailActivity.class : TargetDetailCharActivity.class);
		intent.putExtra("checkItem", checkItem);
		intent.putExtra("reportReading", JsonObjectUtil.getBean(json.toString(), ReportReading.class));
		context.startActivity(intent);
	}
}
