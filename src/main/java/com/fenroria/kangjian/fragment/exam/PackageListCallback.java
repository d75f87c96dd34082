/*
 * Receives the package list reply for HealthExamPackageFragment and writes it into that fragment's
 * fields: on page 1 the old packages are cleared, then the parsed dataList items are appended, the
 * pagination info is stored, the adapter is refilled and load-more is switched on or off.
 * Cancelling the progress dialog finishes the host activity.
 */
package com.fenroria.kangjian.fragment.exam;

import android.content.Context;

import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.bean.base.BasePages;
import com.fenroria.kangjian.bean.packages.HealthExamPackage;
import com.fenroria.kangjian.common.util.ToastUtil2;
import com.fenroria.kangjian.common.manager.DialogTaskListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class PackageListCallback extends DialogTaskListener {
    
    final HealthExamPackageFragment owner;
	PackageListCallback(HealthExamPackageFragment fra, Context context) {
		super(context, true);
		owner = fra;
	}
	
	@Override
	public void dialogCanceled() {
		owner.getActivity().finish();
	}

	@Override
	public void onSuccess(final Object obj) {
		JSONObject json = (JSONObject) obj;
		super.onSuccess(json);
		if (json == null) {
			ToastUtil2.showToast("返回数据为空");
			return;
		}

		// 第一页时清空旧数据
		if (owner.pageNo == 1) {
			if (owner.packages == null) {
				owner.packages = new ArrayList<HealthExamPackage>();
			} else {
				owner.packages.clear();
			}
		}

		// json转换成实体对象
		JSONArray jsonArray = JsonObjectUtil.getJsonArray(json, "dataList");
		if (jsonArray != null) {
			List<HealthExamPackage> items = JsonObjectUtil.getBeans(jsonArray.toString(), new PackageTypeToken(PackageListCallback.this));
			if (items != null) {
				owner.packages.addAll(items);
			}
		}
		
		// 分页信息
		owner.pages = JsonObjectUtil.getBean(json.toString(), BasePages.class);
		
		// 刷新列表
		owner.pageAdapter.replaceItems(owner.packages);

		// 判断是否有下一页
		owner.pageNo = owner.pages.getNo() + 1;
		// Example: a reply with no 2 and totalNo 3, with 40 packages held, gives pageNo 3 and
		// keeps load-more on; the next reply, no 3, gives pageNo 4 and turns it off.
		if (owner.packages.size() >= 20 && owner.pageNo <= owner.pages.getTotalNo()) {
			owner.listView.setPullLoadEnable(true);
		} else {
			owner.listView.setPullLoadEnable(false);
		}
	}
}
