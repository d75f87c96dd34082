/*
 * Opens package details when a recommended package row is tapped: the TestPackage under the tap is
 * read from the list's adapter and its id is sent to the testpackage endpoint, with
 * PackageDetailCallback handling the reply for the same owner fragment.
 */
package com.fenroria.kangjian.fragment.selfcheck;

import android.view.View;
import android.widget.AdapterView;

import com.fenroria.kangjian.bean.selfcheck.TestPackage;
import com.fenroria.kangjian.common.manager.JsonApiClient;

import java.util.HashMap;
import java.util.Map;

/* 跳转到套餐详情界面 */
final class PackageItemClickListener implements AdapterView.OnItemClickListener {
	final SelfCheckResultFragment owner;
	PackageItemClickListener(SelfCheckResultFragment owner){
		super();
		this.owner=owner;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		TestPackage dto = (TestPackage) parent.getAdapter().getItem(position);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("_BIZCODE", "0006");
		params.put("id", dto.getId());
		String apiUrl = "/app/system/testpackage.json";
		JsonApiClient.requestJsonWithQuery(apiUrl, params,
				new PackageDetailCallback(owner));
	}
}
