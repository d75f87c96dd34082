/*
 * Handles the package detail reply. After the base success handling, it parses the JSON into a
 * HealthExamPackageDetail and caches it in AppCache. It then switches the loading view to content,
 * builds the tabs and shows the footer.
 */
package com.fenroria.kangjian.ui.packages;

import android.content.Context;
import android.view.View;

import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.bean.packages.HealthExamPackageDetail;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.common.util.ToastUtil2;
import com.fenroria.kangjian.common.manager.DialogTaskListener;

import org.json.JSONObject;

/**
 * @ClassName: PackageDetailCallback
 * @Description: 体检套餐明细回调
 */
final class PackageDetailCallback extends DialogTaskListener {

	PackageDetailCallback(PackageDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onSuccess(final Object obj) {
		JSONObject jsonObject = (JSONObject) obj;

		super.onSuccess(jsonObject);

		if (jsonObject == null) {
			ToastUtil2.show("返回数据为空");
			return;
		} else {
			final HealthExamPackageDetail packageDetail = JsonObjectUtil.getBean(
					jsonObject.toString(), HealthExamPackageDetail.class);

			// If the reply parses to null, the loading view shows its error state. A null reply
			// only shows a toast and leaves the loading view as it is.
			if (packageDetail != null) {
				AppCache.packageDetail = packageDetail;
				this.activity.loadingView.showContent();
				this.activity.addTabs();
				this.activity.footer.setVisibility(View.VISIBLE);
			} else {
				this.activity.loadingView.showError(null);
			}
		}
	}

	final PackageDetailActivity activity;
}
