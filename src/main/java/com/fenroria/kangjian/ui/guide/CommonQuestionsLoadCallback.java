/*
 * Handles the JSON reply for the question list of CommonQuestionsFastQActivity and writes straight
 * into that activity's questions list and adapter. If parseError finds an error, it only shows a
 * toast with the error message, and the list and adapter keep what they held. Otherwise it
 * rebuilds the list from the faqList array and hands it to the adapter.
 */
package com.fenroria.kangjian.ui.guide;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.bean.guide.QuestionInfo;
import com.fenroria.kangjian.common.util.ToastUtil2;
import com.fenroria.kangjian.common.manager.JsonTaskListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class CommonQuestionsLoadCallback extends JsonTaskListener {
    final CommonQuestionsFastQActivity activity;

    CommonQuestionsLoadCallback(CommonQuestionsFastQActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onJsonSuccess(JSONObject response) {
        super.onJsonSuccess(response);

        GloriaError error = parseError(response);
        if (error != null) {
            ToastUtil2.showToast("常见问题获取失败." + error.getErrMsg());
        } else {
            // The list is cleared before parsing, so a reply with no faqList, or with an empty
            // one, leaves the adapter showing an empty list rather than older entries.
            activity.questions.clear();

            JSONArray array = JsonObjectUtil.getJsonArray(response, "faqList");
            if (array != null) {

                List<QuestionInfo> questions = JsonObjectUtil.getBeans(
                        array.toString(),
                        new CommonQuestionsListTypeToken(
                                CommonQuestionsLoadCallback.this));
                if (questions != null && questions.size() > 0) {
                    activity.questions.addAll(questions);
                }
            }
            
            // This runs on every successful reply, including ones that added nothing.
            activity.adapter.setItems(activity.questions);
        }

    }

}
