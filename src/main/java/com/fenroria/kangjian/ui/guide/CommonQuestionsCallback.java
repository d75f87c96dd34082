/*
 * Fills the common questions list of CommonQuestionsActivity one page at a time. The activity's
 * page field decides whether the reply starts a fresh list or extends the current one. Entries
 * under faqList are parsed and appended, next_cursor is stored as totalPages, and then the adapter
 * and the load-more state are refreshed.
 */
package com.fenroria.kangjian.ui.guide;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.common.dialog.LoadingDialog;
import com.fenroria.kangjian.common.manager.JsonTaskListener;
import com.fenroria.kangjian.common.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class CommonQuestionsCallback extends JsonTaskListener {
    final CommonQuestionsActivity activity;

    CommonQuestionsCallback(CommonQuestionsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onComplete(int code, JSONObject json) {
        LoadingDialog.dismiss();
    }

    @Override
    public final void onJsonSuccess(JSONObject json) {
        super.onJsonSuccess(json);
        GloriaError error = parseError(json);
        if (error != null) {
            ToastUtil2.show("常见问题获取失败." + error.getErrMsg());
        } else {
            // The first page replaces what was loaded before
            if (activity.page == 1) {
                // The list is created lazily here on page 1, so later pages depend on it having
                // been made then.
                if (activity.questions == null) {
                    activity.questions = new ArrayList<>();
                } else {
                    activity.questions.clear();
                }
            }
            JSONArray array = JsonObjectUtil.getJsonArray(json, "faqList");
            if (array != null) {
                List beans = JsonObjectUtil.getBeans(array.toString(), new CommonQuestionsTypeToken(this));
                // A missing faqList or an empty parse adds nothing, but the adapter and load-more
                // state below are still refreshed.
                if (beans != null && beans.size() > 0) {
                    activity.questions.addAll(beans);
                }
            }
            // optInt yields 0 when next_cursor is absent or not a number. It is set before
            // updateLoadMore so that call sees this reply's value.
            activity.totalPages = json.optInt("next_cursor");
            activity.adapter.setItems(activity.questions);
            activity.updateLoadMore();
        }
    }

    @Override
    public final void onReady() {
        LoadingDialog.show(activity.getContext());
    }
}
