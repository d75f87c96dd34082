/*
 * Parses the health-file list reply for UnusualListActivity. After the base success handling, it
 * reads the dataList array, turns it into HealthFileTypeContent objects and hands them to the
 * activity's adapter.
 */
package com.fenroria.kangjian.ui.mydoc;

import android.content.Context;

import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.common.util.ToastUtil2;
import com.fenroria.kangjian.common.manager.DialogTaskListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName: UnusualListCallback
 * @Description: 体检项目列表请求
 */
final class UnusualListCallback extends DialogTaskListener {

	UnusualListCallback(UnusualListActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object obj) {
		JSONObject jsonObject = (JSONObject) obj;

		super.onSuccess(jsonObject);
		if (jsonObject == null) {
			ToastUtil2.show("返回数据为空");
			return;
		} else {
			JSONArray jsonArray = JsonObjectUtil.getJsonArray(jsonObject,
					"dataList");
			// When dataList is missing, the shown list stays as it was. A null reply only shows
			// the empty-data toast.
			if (jsonArray != null) {
				activity.contents = JsonObjectUtil.getBeans(jsonArray.toString(),
						new HealthFileContentListToken(this));
				activity.adapter.replaceItems(activity.contents);
			}
		}
	}

	final UnusualListActivity activity;
}
