/*
 * Handles the reply to XVercode's code request: a success stores the returned token, and an error
 * toasts the message and ends any running countdown early.
 */
package com.fenroria.kangjian.view;

import com.framework.gloria.exception.GloriaError;
import com.fenroria.kangjian.common.util.ToastUtil;
import com.fenroria.kangjian.common.manager.DialogTaskListener;

import org.json.JSONObject;

final class XVercodeCallback extends DialogTaskListener {

    final XVercode vercode;

    XVercodeCallback(XVercode p_xvercode) {
        super(true);
        vercode = p_xvercode;
    }

    @Override
    public final void onSuccess(Object obj) {
        JSONObject jsonobject = (JSONObject) obj;
        super.onSuccess(jsonobject);
        vercode.token = jsonobject.optString("token");
    }

    @Override
    protected final boolean showMessage(GloriaError gloriaerror) {
        ToastUtil.show(vercode.getContext(), gloriaerror.getErrMsg());
        // Cancelling stops further ticks, onFinish restores the label, and nulling the timer makes
        // the next click create a fresh one.
        if (vercode.timer != null) {
            vercode.timer.cancel();
            vercode.timer.onFinish();
            vercode.timer = null;
            vercode.enableButton();
        }
        return true;
    }
}
