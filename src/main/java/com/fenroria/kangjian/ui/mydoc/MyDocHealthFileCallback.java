/*
 * Handles the health-file count reply for the main document screen. After the base listener's
 * success handling, it writes a count for each type into the activity's first four file types and
 * then asks the activity to rebind its items.
 */
package com.fenroria.kangjian.ui.mydoc;

import android.content.Context;

import com.fenroria.kangjian.bean.mydoc.HealthFileType;
import com.fenroria.kangjian.common.util.ToastUtil2;
import com.fenroria.kangjian.common.manager.DialogTaskListener;

import org.json.JSONObject;

/**
 * @Description: 我的体检档案的回调
 */
final class MyDocHealthFileCallback extends DialogTaskListener {

	MyDocHealthFileCallback(MyDocMainActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object obj) {
		JSONObject jsonObject = (JSONObject) obj;

		// Base success handling runs before the null check, so it also runs for an empty reply.
		super.onSuccess(jsonObject);
		if (jsonObject == null) {
			ToastUtil2.show("返回数据为空");
			return;
		} else {
			// Fenlei 0、1、2、3
			activity.healthFileTypes.get(0).setCount(
					jsonObject.optString("type0"));
			// The JSON keys do not follow list order: index 1 takes type3 and index 3 takes type1,
			// while indexes 0 and 2 match their keys.
			activity.healthFileTypes.get(1).setCount(
					jsonObject.optString("type3"));
			activity.healthFileTypes.get(2).setCount(
					jsonObject.optString("type2"));
			activity.healthFileTypes.get(3).setCount(
					jsonObject.optString("type1"));
			activity.bindItems();
		}
	}

	final MyDocMainActivity activity;
}
