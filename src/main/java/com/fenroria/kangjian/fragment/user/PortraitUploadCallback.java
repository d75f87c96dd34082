package com.fenroria.kangjian.fragment.user;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.common.dialog.LoadingDialog;
import com.fenroria.kangjian.common.http.BaseHttpCallback;
import com.fenroria.kangjian.common.util.ToastUtil;
import com.fenroria.kangjian.common.util.ToastUtil2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a loading dialog while a portrait upload runs, then reports the result by toast and, on
 * success, hands the new portrait address to the fragment.
 */
final class PortraitUploadCallback
extends BaseHttpCallback {
    final UserCenterFragment fragment;

    PortraitUploadCallback(UserCenterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void hideLoading() {
        LoadingDialog.dismiss();
    }

    @Override
    public final void handleResponse(String response) {
        super.handleResponse(response);
        String portraitAddress = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            GloriaError error1 = null;
            // The server reports failures either as an "errors" array or as an "error_code" field
            if(StringUtil.isEmpty(jsonObject)) {
                error1 = new GloriaError();
                ToastUtil2.log("返回数据为空...");
                error1.makeError("GN0004", "获取数据失败，请检查网络！");
            }
            else if(jsonObject.has("errors")) {
                error1 = new GloriaError();
                // Only the first entry of the "errors" array is read.
                JSONArray errorArray = jsonObject.optJSONArray("errors");
                JSONObject errorInfo = errorArray == null ? null : errorArray.optJSONObject(0);
                if (errorInfo == null) {
                    errorInfo = new JSONObject();
                }
                error1.makeError(errorInfo.optString("code"), errorInfo.optString("message"));
                error1.setLevel(0);
            }
            else if(jsonObject.has("error_code")) {
                error1 = new GloriaError();
                error1.makeError(jsonObject.optString("error_code"), jsonObject.optString("error"));
                error1.setLevel(0);
            }

            // Any error form takes precedence over "state". A body with no error whose state is
            // not "SUCCESS" gives no toast and leaves the portrait unchanged.
            if(error1 != null) {
                ToastUtil.show(this.fragment.getActivity(), "图片上传失败");
            } else if("SUCCESS".equals(jsonObject.optString("state"))) {
                ToastUtil.show(this.fragment.getActivity(), "图像上传成功");
                portraitAddress = jsonObject.optString("portrait");
                this.fragment.loadPortrait(portraitAddress);
            }
        }
        catch(JSONException e) {
            // A body that is not valid JSON shows the same toast as a server-reported failure.
            ToastUtil.show(this.fragment.getActivity(), "图片上传失败");
        }
    }

    @Override
    public final void onReady() {
        LoadingDialog.show(this.fragment.getActivity());
    }
}
