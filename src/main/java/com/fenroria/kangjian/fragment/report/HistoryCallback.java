/*
 * Handles the reply to an older-records request. It parses the "data" array into UserCounselRecord
 * beans, saves them through the fragment, sorts the saved rows and puts them before the records
 * already shown. A missing or empty array turns off pull-to-refresh instead. finishLoading runs on
 * both success and error.
 */
package com.fenroria.kangjian.fragment.report;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.bean.report.UserCounselRecord;
import com.fenroria.kangjian.common.net.JsonCallback;
import com.fenroria.kangjian.db.model.ConsultInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务器返回的历史咨询记录：存库后加在列表前面；没有更早的记录时关闭下拉。
 */
final class HistoryCallback extends JsonCallback {
	final ConsultFragment fragment;

	HistoryCallback(ConsultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject object) {
		super.onSuccess(object);
		JSONArray array = JsonObjectUtil.getJsonArray(object, "data");
		List<UserCounselRecord> counselRecords = array == null ? null
				: JsonObjectUtil.getBeans(array.toString(), new CounselRecordTypeToken());
		if (counselRecords != null && counselRecords.size() > 0) {
			List<ConsultInfo> infos = fragment.saveRecords(counselRecords);
			// Inserting at index 0 puts the older batch above the current rows, and the adapter
			// then gets the whole list.
			fragment.records.addAll(0, fragment.sortRecords(infos));
			fragment.adapter.setItems(fragment.records);
		} else {
			fragment.disablePullRefresh();
		}
		fragment.finishLoading();
	}

	@Override
	public void onError(GloriaError error) {
		super.onError(error);
		fragment.finishLoading();
	}
}
