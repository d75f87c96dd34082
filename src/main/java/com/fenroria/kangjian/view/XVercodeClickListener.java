package com.fenroria.kangjian.view;

import android.view.View;
import android.widget.EditText;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.common.util.ToastUtil;
import com.fenroria.kangjian.common.manager.ApiRequest;
import com.fenroria.kangjian.common.manager.UserManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class XVercodeClickListener implements View.OnClickListener {

    final XVercode vercode;

    XVercodeClickListener(XVercode p_xvercode) {
        vercode = p_xvercode;
    }

    @Override
    public final void onClick(View view) {
        // setup must have supplied a phone field before the first click.
        if (vercode.phoneInput == null) {
            ToastUtil.show(vercode.getContext(), "请先绑定手机号");
            return;
        }
        String phone = StringUtil.trim(vercode.phoneInput.getText().toString());
        if (!DateFormatUtil.isMobilePhone(phone)) {
            vercode.phoneInput.requestFocus();
            ToastUtil.show(vercode.getContext(), "请输入正确的手机号");
            return;
        }
        // The button is disabled and the countdown started before the request, so repeated taps
        // cannot resend. The error callback re-enables it.
        vercode.getVercodeButton.setEnabled(false);
        // The timer is reused across clicks. The error callback nulls it, so the next click builds
        // a new one.
        if (vercode.timer == null) {
            vercode.timer = new XVercodeTimer(vercode);
        }
        vercode.timer.start();
        Map<String, Object> localMap = new HashMap<String, Object>();
        // The token is sent only when setup asked for it.
        if (vercode.needToken) {
            UserManager localUserManager = UserManager.INSTANCE;
            localMap.put("_TOKEN", UserManager.getToken());
        }
        UserManager localUserManager = UserManager.INSTANCE;
        localMap.put("clientId", UserManager.getClientId());
        localMap.put("_BIZCODE", vercode.bizCode);
        localMap.put("mobilePhone", phone);
        // Extras are added last, so a key such as mobilePhone overrides the earlier value.
        if (vercode.extraParams != null) {
            Iterator localIterator = vercode.extraParams.entrySet().iterator();
            while (localIterator.hasNext()) {
                Map.Entry localEntry = (Map.Entry) localIterator.next();
                // Each extra maps a parameter name to an EditText whose current text is sent. A
                // value that is not an EditText throws ClassCastException.
                localMap.put((String) localEntry.getKey(), ((EditText) localEntry.getValue()).getText().toString());
            }
        }
        ApiRequest.requestWithBody(vercode.url, localMap, new XVercodeCallback(vercode));
    }
}
