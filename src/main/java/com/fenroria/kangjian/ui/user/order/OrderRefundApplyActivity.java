/*
 * Collects a refund request for one order. onCreate reads orderId and orderNo. initView shows step
 * 0 of the refund steps and the refundPrice extra. onClick validates the reason and the protocol
 * box before posting them, and the am callback then toasts its message, sets RESULT_OK and
 * finishes.
 */
package com.fenroria.kangjian.ui.user.order;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.common.net.ApiClient;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.common.util.ToastUtil;
import com.fenroria.kangjian.ui.base.BaseActivity;
import com.fenroria.kangjian.view.OrderRefundStepView;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请退款：填写原因并同意退款协议后提交，成功后返回 RESULT_OK，订单详情重新加载。
 */
public class OrderRefundApplyActivity extends BaseActivity implements View.OnClickListener {

	String orderId;
	String orderNo;

	EditText reasonInput;
	CheckBox protocolCheck;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		orderId = getIntent().getStringExtra("orderId");
		orderNo = getIntent().getStringExtra("orderNo");
		setContentView(R.layout.order_refund_apply);
		initView();
	}

	@Override
	protected final void initView() {
		super.initView();
		getHeaderView().setTitle(getString(R.string.order_refund_title));
		((OrderRefundStepView) findViewById(R.id.view_orderRefund_step)).setCurrentStep(0);
		((TextView) findViewById(R.id.txt_refund_price)).setText(
				DateFormatUtil.formatPrice(getIntent().getStringExtra("refundPrice")));
		reasonInput = (EditText) findViewById(R.id.edt_refund_reason);
		protocolCheck = (CheckBox) findViewById(R.id.cb_refund_protocol);
		findViewById(R.id.btn_apply_refund).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Trimmed first, so a reason of only spaces counts as empty.
		String reason = StringUtil.trim(reasonInput.getText().toString());
		if (StringUtil.isEmpty(reason)) {
			ToastUtil.show(getContext(), "请输入退款原因");
			return;
		}
		// The reason is checked before the protocol box, so only the first missing input is
		// reported.
		if (!protocolCheck.isChecked()) {
			ToastUtil.show(getContext(), "请阅读并同意退款协议");
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("_TOKEN", UserManager.getToken());
		params.put("clientId", UserManager.getClientId());
		params.put("_BIZCODE", "0005");
		params.put("id", orderId);
		params.put("orderNo", orderNo);
		params.put("refundReason", reason);
		// String.format fills the first path segment with 2, giving
		// /2/appointment/updateOrder.json. The text given to am is what it shows on success.
		ApiClient.post(String.format("/%s/appointment/updateOrder.json", 2), params, new am(this, "退款申请已提交"));
	}
}
