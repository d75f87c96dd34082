/*
 * Listener for the request that loads all exam-center items. It shows a loading dialog when the
 * request is ready and dismisses it on completion. A successful JSON body is parsed into the
 * shared mHecKnowledges field of ItemKnowledgeManager.INSTANCE, and parseKnowledge runs when
 * parsing gave a bean. The stored value then goes to the optional callback; on error the callback
 * gets null.
 */
package com.fenroria.kangjian.common.manager;

import android.content.Context;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.bean.packages.HealthExamCenterAllItems;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.dialog.LoadingDialog;

import org.json.JSONObject;

final class AllItemsListener extends JsonTaskListener {
	private final Context context;
	private final ValueCallback callback;

	AllItemsListener(Context context, ValueCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	public final void onComplete(int requestId, JSONObject result) {
		LoadingDialog.dismiss();
	}

	public final void onJsonSuccess(JSONObject result) {
		super.onJsonSuccess(result);
		if (result != null) {
			// A body that fails to parse overwrites any earlier bean with null. A null result
			// leaves the field untouched, so the callback then receives whatever an earlier load
			// stored.
			ItemKnowledgeManager.INSTANCE.mHecKnowledges = JsonObjectUtil.getBean(result.toString(),
					HealthExamCenterAllItems.class);
			if (ItemKnowledgeManager.INSTANCE.mHecKnowledges != null) {
				ItemKnowledgeManager.parseKnowledge();
			}
		}
		if (this.callback != null)
			this.callback.accept(ItemKnowledgeManager.INSTANCE.mHecKnowledges);
	}

	public final void onError(GloriaError error) {
		super.onError(error);
		if (this.callback != null)
			this.callback.accept(null);
	}

	public final void onReady() {
		LoadingDialog.show(this.context);
	}
}
