/*
 * Handles the reply to a newest-records request. Records in the "data" array are saved locally,
 * and then the fragment reloads from the local store, not from the reply, to append anything newer
 * than what is shown. With no records nothing changes. finishLoading runs after both success and
 * error.
 */
package com.fenroria.kangjian.fragment.report;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.bean.report.UserCounselRecord;
import com.fenroria.kangjian.common.net.JsonCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务器返回的最新咨询记录：存库后从本地加载新于已显示的记录，追加在底部。
 */
final class LatestCallback extends JsonCallback {
	final ConsultFragment fragment;

	LatestCallback(ConsultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject object) {
		super.onSuccess(object);
		JSONArray array = JsonObjectUtil.getJsonArray(object, "data");
		List<UserCounselRecord> counselRecords = array == null ? null
				: JsonObjectUtil.getBeans(array.toString(), new CounselRecordTypeToken());
		if (counselRecords != null && counselRecords.size() > 0) {
			fragment.saveRecords(counselRecords);
			fragment.loadLocalLatest();
		}
		fragment.finishLoading();
	}

	@Override
	public void onError(GloriaError error) {
		super.onError(error);
		fragment.finishLoading();
	}
}
