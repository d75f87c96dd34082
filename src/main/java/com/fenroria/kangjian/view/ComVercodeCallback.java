package com.fenroria.kangjian.view;

import com.framework.gloria.exception.GloriaError;
import com.fenroria.kangjian.common.util.ToastUtil;
import com.fenroria.kangjian.common.manager.DialogTaskListener;

import org.json.JSONObject;

/**
 * Handles the reply to ComVercode's code request: a success keeps the returned token on the view,
 * and an error shows its message and then calls ComVercode.access$1700.
 */
final class ComVercodeCallback extends DialogTaskListener {

    final ComVercode comVercode;

    ComVercodeCallback(ComVercode comvercode) {
        super(true);
        comVercode = comvercode;
    }

    @Override
    public final void onSuccess(Object obj) {
        JSONObject jsonobject = (JSONObject) obj;
        super.onSuccess(jsonobject);
        // optString returns a default instead of throwing when the reply has no token key.
        comVercode.token = jsonobject.optString("token");
    }

    @Override
    protected final boolean showMessage(GloriaError gloriaerror) {
        ToastUtil.show(comVercode.getContext(), gloriaerror.getErrMsg());
        ComVercode.access$1700(comVercode);
        return true;
    }
}
