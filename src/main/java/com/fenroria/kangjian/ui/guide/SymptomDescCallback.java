/*
 * Handles the detail reply for SymptomDescActivity and finishes the activity when the dialog is
 * cancelled. The data object feeds two separate parts of the screen. The testPackageList array is
 * parsed into packages and handed to the package adapter. The projectList array is parsed into
 * examItems, from which the activity builds text that is shown, trimmed, in projectText.
 */
package com.fenroria.kangjian.ui.guide;

import android.content.Context;

import com.framework.gloria.util.JsonObjectUtil;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.common.util.ToastUtil2;
import com.fenroria.kangjian.common.manager.DialogTaskListener;

import org.json.JSONArray;
import org.json.JSONObject;

final class SymptomDescCallback extends DialogTaskListener {

    final SymptomDescActivity activity;

    SymptomDescCallback(SymptomDescActivity activity,
            Context context) {
        super(context, true);
        this.activity = activity;
    }

    @Override
    public void dialogCanceled() {
        // Cancelling ends the screen instead of leaving it without data.
        activity.finish();
    }

    @Override
    public final void onSuccess(Object obj) {
        JSONObject response = (JSONObject) obj;
        super.onSuccess(response);

        // With no reply or no data key, only a toast appears, and the earlier packages, examItems
        // and views stay as they were.
        if (response == null || !response.has("data")) {
            ToastUtil2.showToast("返回数据为空");
        } else {
            // For a data value that is not a JSON object, optJSONObject yields null, which is then
            // handed to getJsonArray.
            JSONObject data = response.optJSONObject("data");

            JSONArray packageArray = JsonObjectUtil.getJsonArray(data,
                    "testPackageList");
            // The two arrays are handled independently, so a missing one leaves only its own view
            // unchanged.
            if (packageArray != null) {
                activity.packages = JsonObjectUtil.getBeans(
                        packageArray.toString(),
                        new SymptomHealthExamPackageToken(this));
                activity.packageAdapter.setItems(activity.packages);
            }

            JSONArray projectArray = JsonObjectUtil.getJsonArray(data,
                    "projectList");
            if (projectArray != null) {
                activity.examItems = JsonObjectUtil.getBeans(
                        projectArray.toString(), new SymptomKnowledgeItemToken(
                                this));
                // buildExamItemsText reads examItems, so it must run after the assignment above.
                String text = activity.buildExamItemsText();
                activity.projectText.setText(StringUtil.trim(text));
            }
        }
    }
}
