/*
 * Receives the delivery fee reply requested by InvoiceInputActivity. It stores the reply's price
 * and name into the activity and redraws the fee text. A loading dialog is shown in onReady and
 * dismissed in onComplete.
 */
package com.fenroria.kangjian.ui.user.invoice;

import com.framework.gloria.exception.GloriaError;
import com.fenroria.kangjian.common.dialog.LoadingDialog;
import com.fenroria.kangjian.common.manager.JsonTaskListener;

import org.json.JSONObject;

final class InvoiceInfoCallback extends JsonTaskListener {
    final InvoiceInputActivity activity;
    InvoiceInfoCallback(InvoiceInputActivity invoiceInputActivity) {
        activity=invoiceInputActivity;
    }

    @Override
    public final void onComplete(int code, JSONObject result) {
        LoadingDialog.dismiss();
    }

    @Override
    public final void onJsonSuccess(JSONObject jsonObject) {
        super.onJsonSuccess(jsonObject);
        GloriaError error=parseError(jsonObject);
        if(error!=null){
            onError(error);
        }else{
            // optString gives an empty string for a missing key, so showDeliverInfo still has text
            // to format.
            activity.deliverPrice=jsonObject.optString("price");
            activity.deliverCompany=jsonObject.optString("name");
            activity.showDeliverInfo();
        }
    }

    @Override
    public final void onReady() {
        LoadingDialog.show(activity.getContext());
    }
}
