/*
 * Handles the response to the request sent by UnusualTargetFragment. It parses the dataList array
 * into BodyUnusualTarget beans and shows either the empty state or the content with a count
 * message. In both cases it passes the list to the adapter.
 */
package com.fenroria.kangjian.fragment.unusualtarget;

import android.content.Context;

import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.common.manager.DialogTaskListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 体检异常指标查询接口Callback实现
 */
final class UnusualTargetCallback
extends DialogTaskListener {
    final UnusualTargetFragment owner;

    UnusualTargetCallback(UnusualTargetFragment unusualTargetFragment, Context context) {
        super(context);
        this.owner = unusualTargetFragment;
    }

    @Override
    public final void onSuccess(Object object) {
        JSONObject jSONObject = (JSONObject)object;
        // The base DialogTaskListener handling runs before the list is parsed.
        super.onSuccess(jSONObject);
        JSONArray jSONArray = JsonObjectUtil.getJsonArray(jSONObject, "dataList");
        // Without a dataList array, targets keeps its previous value, such as the fragment's
        // initial empty list.
        if (jSONArray != null) {
            this.owner.targets = JsonObjectUtil.getBeans(jSONArray.toString(), new UnusualTargetListToken(this));
        }
        if (this.owner.targets == null || this.owner.targets.size() <= 0) {
            this.owner.loadingView.showEmpty(null);
        } else {
            this.owner.loadingView.showContent();
            // unusualTarget_total receives the number of targets, so 4 parsed entries put 4 into
            // the message.
            this.owner.reportMsg.setText(String.valueOf(this.owner.getString(R.string.unusualTarget_total, new Object[]{this.owner.targets.size()})));
        }
        // The adapter is updated in both branches, so an empty result also replaces the rows.
        this.owner.adapter.setItems(this.owner.targets);
    }
}
