/*
 * Verification-code widget that inflates view_vercode and wires its button to
 * XVercodeClickListener. setup supplies the phone field, request url, bizCode, token flag and
 * extra fields that the click handler reads to build the request. XVercodeTimer and
 * XVercodeCallback then run the button's countdown and reset it.
 */
package com.fenroria.kangjian.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.common.util.ToastUtil;
import com.fenroria.kangjian.common.util.ToastUtil2;

import java.util.HashMap;

public class XVercode extends FrameLayout {

    /**
     * These package-private fields are state shared with XVercodeClickListener, XVercodeTimer and
     * XVercodeCallback.
     */
    Button getVercodeButton;
    EditText phoneInput;
    String token;
    private final int timeoutMillis = 60 * 1000;
    CountDownTimer timer;
    private EditText vercodeInput;
    /**
     * These defaults hold until a setup call passes validation.
     */
    Boolean needToken = false;
    String url = "";
    String bizCode = "";
    HashMap extraParams;

    public XVercode(Context context) {
        super(context);
        initViews();
    }

    public XVercode(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        initViews();
    }

    private void initViews() {
        View view = inflate(getContext(), R.layout.view_vercode, null);
        vercodeInput = (EditText) view.findViewById(R.id.edt_vercode);
        getVercodeButton = (Button) view.findViewById(R.id.btn_getVercode);
        getVercodeButton.setOnClickListener(new XVercodeClickListener(this));
        addView(view);
    }

    public final String getVercode() {
        return vercodeInput.getText().toString();
    }

    public final void setup(EditText p_phone, String p_url, String p_bizCode, Boolean p_needToken, HashMap extras) {
        // The phone field is stored before validation, so after a rejected setup a click still
        // checks the phone number.
        phoneInput = p_phone;
        // When either value is empty, the toasts appear and the previous url, bizCode, token flag
        // and extras are kept.
        if (StringUtil.isEmpty(p_url) || StringUtil.isEmpty(p_bizCode)) {
            ToastUtil2.show("bizCode or url is empty");
            ToastUtil.show(getContext(), "");
            return;
        }
        url = p_url;
        bizCode = p_bizCode;
        needToken = p_needToken;
        extraParams = extras;
    }

    public final void enableButton() {
        getVercodeButton.setEnabled(true);
    }
}
