/*
 * Sends a verification-code request for XVercode. It checks the bound phone field, disables the
 * button and starts the countdown. It then posts clientId, _BIZCODE, mobilePhone, the optional
 * _TOKEN and any extra fields to vercode.url, with XVercodeCallback handling the reply.
 */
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

    XVercodeClickListener(XVercode vercode) {
        this.vercode = vercode;
    }

    @Override
    public final void onClick(View view) {
        // Without a bound phone field the click stops here with a toast.
        if (vercode.phoneInput == null) {
            ToastUtil.show(vercode.getContext(), "请先绑定手机号");
            return;
        }
        String phone = StringUtil.trim(vercode.phoneInput.getText().toString());
        // An invalid number moves focus back to the phone field, and nothing is sent.
        if (!DateFormatUtil.isMobilePhone(phone)) {
            vercode.phoneInput.requestFocus();
            ToastUtil.show(vercode.getContext(), "请输入正确的手机号");
            return;
        }
        vercode.getVercodeButton.setEnabled(false);
        // The timer is reused after it runs out and is only recreated after XVercodeCallback
        // clears it on an error.
        if (vercode.timer == null) {
            vercode.timer = new XVercodeTimer(vercode);
        }
        vercode.timer.start();
        Map<String, Object> params = new HashMap<String, Object>();
        if (vercode.needToken) {
            UserManager userManager = UserManager.INSTANCE;
            params.put("_TOKEN", UserManager.getToken());
        }
        UserManager userManager = UserManager.INSTANCE;
        params.put("clientId", UserManager.getClientId());
        params.put("_BIZCODE", vercode.bizCode);
        params.put("mobilePhone", phone);
        // Each extra entry must map a String key to an EditText, whose current text is sent under
        // that key; a key equal to one of the fixed names overwrites that value.
        if (vercode.extraParams != null) {
            Iterator iterator = vercode.extraParams.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                params.put((String) entry.getKey(), ((EditText) entry.getValue()).getText().toString());
            }
        }
        ApiRequest.requestWithBody(vercode.url, params, new XVercodeCallback(vercode));
    }
}
