/*
 * Handles the reply to a portrait upload made from UserCenterFragment. onReady shows a loading
 * dialog on the fragment's activity and hideLoading dismisses it. handleResponse parses the JSON
 * body and shows a failure toast when an error is parsed or the body is not valid JSON. When the
 * state is "SUCCESS" it shows a success toast and passes the "portrait" value to the fragment's
 * loadPortrait.
 */
package com.fenroria.kangjian.fragment.user;

import com.framework.gloria.exception.GloriaError;
import com.fenroria.kangjian.common.dialog.LoadingDialog;
import com.fenroria.kangjian.common.http.BaseHttpCallback;
import com.fenroria.kangjian.common.manager.JsonTaskListener;
import com.fenroria.kangjian.common.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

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
            // The server reports failures either as an "errors" array or as an "error_code" field,
            // which JsonTaskListener.parseError reads as every JSON callback does.
            GloriaError error1 = JsonTaskListener.parseError(jsonObject);

            if(error1 != null) {
                ToastUtil.show(this.fragment.getActivity(), "图片上传失败");
            } else if("SUCCESS".equals(jsonObject.optString("state"))) {
                ToastUtil.show(this.fragment.getActivity(), "图像上传成功");
                portraitAddress = jsonObject.optString("portrait");
                this.fragment.loadPortrait(portraitAddress);
            }
        }
        catch(JSONException e) {
            ToastUtil.show(this.fragment.getActivity(), "图片上传失败");
        }
    }

    @Override
    public final void onReady() {
        LoadingDialog.show(this.fragment.getActivity());
    }
}
