/*
 * Screen where the user enters paper invoice details: title type, company name, postal address,
 * consignee and mobile. onCreate reads the optional saved InvoiceInfo and the sysCenterId extra,
 * then calls initView. initView either fills the form from the saved invoice or asks the server
 * for the delivery fee through InvoiceInfoCallback. The package-visible fields are shared: the
 * callback writes deliverPrice and deliverCompany, and SubmitClickListener reads the edits and
 * fields to build the result.
 */
package com.fenroria.kangjian.ui.user.invoice;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.InvoiceInfo;
import com.fenroria.kangjian.common.manager.JsonApiClient;
import com.fenroria.kangjian.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 填写发票信息
 */
public class InvoiceInputActivity extends BaseActivity {
    private InvoiceInfo invoiceInfo;
    /**
     * initView sets this to the paper invoice label; no other value is assigned here.
     */
    String invoiceType;
    String deliverCompany;
    String deliverPrice;
    private TextView typeText;
    private RadioGroup titleTypeGroup;
    EditText companyNameEdit;
    EditText addressEdit;
    EditText consigneeEdit;
    EditText mobileEdit;
    private Button submitButton;
    private TextView deliverInfoText;
    private String sysCenterId;

    /**
     * Returns String.valueOf the checked radio button's tag. SubmitClickListener compares this
     * with "0" to decide whether a company name is required.
     */
    final String getInvoiceTitleType() {
        return String.valueOf(((RadioButton) titleTypeGroup.findViewById(titleTypeGroup.getCheckedRadioButtonId())).getTag());
    }

    final void showDeliverInfo() {
        // Fills the invoice_fee string with the price and the trimmed company name, then renders
        // it as HTML so any markup in that resource shows styled.
        deliverInfoText.setText(Html.fromHtml(InvoiceInputActivity.this.getString(R.string.invoice_fee, deliverPrice,StringUtil.trim(deliverCompany))));
    }

    @Override
    protected final void initView() {
        super.initView();
        typeText = (TextView) this.findViewById(R.id.txt_invoice_type);
        titleTypeGroup = (RadioGroup) this.findViewById(R.id.rg_invoice_title);
        companyNameEdit = (EditText) this.findViewById(R.id.edt_invoice_title);
        addressEdit = (EditText) this.findViewById(R.id.edt_invoice_address);
        consigneeEdit = (EditText) this.findViewById(R.id.edt_invoice_consignee);
        mobileEdit = (EditText) this.findViewById(R.id.edt_invoice_mobile);
        submitButton = (Button) this.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new SubmitClickListener(this));
        deliverInfoText = (TextView) this.findViewById(R.id.txt_deliver_info);
        invoiceType = InvoiceInputActivity.this.getString(R.string.invoice_type_paper);
        if (invoiceInfo != null) {
            // A saved title type of "0" checks the first radio button; any other value, including
            // null, checks the second.
            if ("0".equals(invoiceInfo.getInvoiceTitleType())) {
                ((RadioButton) titleTypeGroup.getChildAt(0)).setChecked(true);
            } else {
                ((RadioButton) titleTypeGroup.getChildAt(1)).setChecked(true);
            }
            companyNameEdit.setText(StringUtil.trim(invoiceInfo.getCompanyName()));
            addressEdit.setText(StringUtil.trim(invoiceInfo.getPostAddress()));
            consigneeEdit.setText(StringUtil.trim(invoiceInfo.getConsignee()));
            mobileEdit.setText(StringUtil.trim(invoiceInfo.getMobile()));
            deliverPrice = invoiceInfo.getDeliverPrice();
            deliverCompany = invoiceInfo.getDeliverCompany();
            showDeliverInfo();
        } else {
            // no saved invoice yet: fetch the delivery price and company of the center
            Map<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("_BIZCODE", "0001");
            paramsMap.put("sysCenterId",sysCenterId);
            // The path formats to "/1/center/center.json". The reply goes to InvoiceInfoCallback,
            // which fills the delivery fields and calls showDeliverInfo.
            JsonApiClient.requestJsonWithQuery(
                    String.format("/%s/center/center.json", 1),
                            paramsMap, new InvoiceInfoCallback(this));
        }
        typeText.setText(InvoiceInputActivity.this.getString(R.string.invoice_type_label, invoiceType));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read before initView because initView branches on invoiceInfo and sends
        // sysCenterId in the request.
        this.invoiceInfo = (InvoiceInfo) this.getExtra("invoice");
        this.sysCenterId=this.getIntent().getStringExtra("sysCenterId");
        this.setContentView(R.layout.invoice_input_layout);
        initView();
    }
}
