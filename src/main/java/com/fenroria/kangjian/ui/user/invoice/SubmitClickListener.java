/*
 * Validates the invoice form when submit is clicked. If every required field is filled, it returns
 * the entered details to the caller as an InvoiceInfo under the "invoiceInfo" extra with
 * RESULT_OK, then closes InvoiceInputActivity. The checks run in a fixed order, and only the first
 * missing field gets a toast.
 */
package com.fenroria.kangjian.ui.user.invoice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.bean.InvoiceInfo;
import com.fenroria.kangjian.common.util.ToastUtil;

final class SubmitClickListener implements View.OnClickListener {
    final InvoiceInputActivity activity;

    SubmitClickListener(InvoiceInputActivity invoiceInputActivity) {
        activity = invoiceInputActivity;
    }

    @Override
    public final void onClick(View view) {
        boolean pass=true;
        // the company title is only required for title type "0"
        if (StringUtil.isEmpty(activity.companyNameEdit.getText()) && "0".equals(activity.getInvoiceTitleType())) {
            ToastUtil.show(activity.getContext(), "请输入单位抬头");
            pass=false;
        } else if (StringUtil.isEmpty(activity.addressEdit.getText())) {
            ToastUtil.show(activity.getContext(), "请输入详细地址");
            pass=false;
        } else if (StringUtil.isEmpty(activity.consigneeEdit.getText())) {
            ToastUtil.show(activity.getContext(), "请输入收件人姓名");
            pass=false;
        } else if (StringUtil.isEmpty(activity.mobileEdit.getText())) {
            ToastUtil.show(activity.getContext(), "请输入收件人手机号");
            pass=false;
        }
        // Example: title type "1" with an empty company name but a filled address, consignee and
        // mobile passes, and is submitted with an empty company name.
        if(pass){
            InvoiceInfo invoiceInfo;
            invoiceInfo=new InvoiceInfo();
            invoiceInfo.setInvoiceTitleType(activity.getInvoiceTitleType());
            invoiceInfo.setInvoiceType(activity.invoiceType);
            invoiceInfo.setCompanyName(activity.companyNameEdit.getText().toString());
            invoiceInfo.setPostAddress(activity.addressEdit.getText().toString());
            invoiceInfo.setConsignee(activity.consigneeEdit.getText().toString());
            invoiceInfo.setMobile(activity.mobileEdit.getText().toString());
            // The delivery price and company come from the saved invoice or from the fee reply,
            // and are copied as they are.
            invoiceInfo.setDeliverPrice(activity.deliverPrice);
            invoiceInfo.setDeliverCompany(activity.deliverCompany);
            Intent intent = new Intent();
            intent.putExtra("invoiceInfo", invoiceInfo);
            activity. setResult(Activity.RESULT_OK, intent);
            activity. finish();
        }
    }
}
