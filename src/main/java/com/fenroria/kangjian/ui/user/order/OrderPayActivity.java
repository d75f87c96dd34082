/*
 * Pays an order through Alipay. initView either uses an OrderDetail passed as an extra or fetches
 * one, and OrderPayLoadCallback then calls showOrder. showOrder stores the detail and the amount
 * due, the pay button builds the Alipay order string from them, and Alipay reports the outcome
 * back through accept.
 */
package com.fenroria.kangjian.ui.user.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.gloria.util.BigDecimalUtil;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.dictionary.Dictionaries;
import com.fenroria.kangjian.bean.dictionary.Dictionary;
import com.fenroria.kangjian.bean.user.order.OrderDetail;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.common.net.ApiClient;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.common.util.ToastUtil;
import com.fenroria.kangjian.pay.alipay.Alipay;
import com.fenroria.kangjian.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在线支付：显示订单的产品和应付金额，经支付宝付款。
 * 从预约提交进入时付款成功后进入预约结果页；从订单详情进入（popSelf）时付款成功后回到订单。
 */
public class OrderPayActivity extends BaseActivity implements View.OnClickListener, ValueCallback {

	String orderId;
	String orderNo;
	/**
	 * Defaults to false when the extra is absent. When true, a successful payment finishes this
	 * screen without opening OrderCreateResultActivity.
	 */
	boolean popSelf;
	/**
	 * Null until an order is shown. onClick returns while it is null, so taps before the load
	 * completes do nothing.
	 */
	OrderDetail orderDetail;
	/** 应付金额 */
	String payAmount;

	TextView productText;
	TextView amountText;
	ListView payTypeList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		orderId = getIntent().getStringExtra("orderId");
		orderNo = getIntent().getStringExtra("orderNo");
		popSelf = getIntent().getBooleanExtra("popSelf", false);
		setContentView(R.layout.order_pay);
		initView();
	}

	@Override
	protected final void initView() {
		super.initView();
		getHeaderView().setTitle(getString(R.string.order_pay_title));
		productText = (TextView) findViewById(R.id.txt_rp_name);
		amountText = (TextView) findViewById(R.id.txt_rp_amount);
		findViewById(R.id.btn_pay).setOnClickListener(this);
		// 支付方式：默认的支付类型，单选，第一项选中
		List<Dictionary> payTypes = Dictionaries.getDefaultPayType();
		final PayTypeAdapter payTypeAdapter = new PayTypeAdapter(payTypes != null ? payTypes : new ArrayList<Dictionary>());
		payTypeList = (ListView) findViewById(R.id.lv_paytype);
		payTypeList.setAdapter(payTypeAdapter);
		payTypeList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// The first pay type starts checked, and CHOICE_MODE_SINGLE keeps at most one checked.
		payTypeList.setItemChecked(0, true);
		payTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list view has already moved its checked position when this runs; redrawing
				// lets every row's CheckBox copy isItemChecked.
				payTypeAdapter.notifyDataSetChanged();
			}
		});
		// A detail passed in the intent is shown at once; otherwise the order is fetched by id
		// with business code 0005.
		OrderDetail detail = (OrderDetail) getExtra("mOrderDetail");
		if (detail != null) {
			showOrder(detail);
		} else {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("_TOKEN", UserManager.getToken());
			params.put("clientId", UserManager.getClientId());
			params.put("_BIZCODE", "0005");
			params.put("id", orderId);
			ApiClient.get("/app/system/appointment.json", params, new OrderPayLoadCallback(this));
		}
	}

	final void showOrder(OrderDetail detail) {
		orderDetail = detail;
		if (detail == null) {
			return;
		}
		// The amount due is the order amount minus the refund amount, both as decimal strings. For
		// example, an order of 300 with 50 refunded gives 250, which is both displayed and sent as
		// total_fee.
		payAmount = BigDecimalUtil.stringSub(detail.getOrderAmount(), detail.getRefundAmount());
		productText.setText(DateFormatUtil.getPackageDisplayName(getContext(), detail.getCustomTypeCode(), detail.getPackageName()));
		amountText.setText(DateFormatUtil.formatPrice(payAmount));
	}

	@Override
	public void onClick(View view) {
		if (orderDetail == null) {
			return;
		}
		// Each value is wrapped in double quotes and joined with &, for example
		// out_trade_no="N1"&subject="Checkup"&total_fee="250". The package name is trimmed first.
		String payInfo = "out_trade_no=\"" + orderNo + "\"&subject=\"" + StringUtil.trim(orderDetail.getPackageName())
				+ "\"&total_fee=\"" + payAmount + "\"";
		Alipay.pay(this, payInfo, this);
	}

	/**
	 * 支付结果（Alipay 的状态码）。
	 */
	@Override
	public void accept(Object value) {
		// The value is an Alipay state code. Success, pending and cancel each get their own
		// message, and any other code counts as failure.
		int state = (Integer) value;
		if (state == Alipay.state_success) {
			ToastUtil.show(getContext(), "支付成功");
			if (!popSelf) {
				Intent intent = new Intent(getContext(), OrderCreateResultActivity.class);
				intent.putExtra("orderId", orderId);
				intent.putExtra("orderNo", orderNo);
				startActivity(intent);
			}
			// The screen closes only on success; on pending, cancel or failure it stays open for
			// another try.
			finish();
		} else if (state == Alipay.state_tarding) {
			ToastUtil.show(getContext(), "支付结果确认中");
		} else if (state == Alipay.state_cancel) {
			ToastUtil.show(getContext(), "支付已取消");
		} else {
			ToastUtil.show(getContext(), "支付失败");
		}
	}

	final class PayTypeAdapter extends BaseListAdapter<Dictionary> {

		PayTypeAdapter(List<Dictionary> payTypes) {
			super(payTypes);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled, but the checkbox is reread from the list view on every call, so a
			// recycled row never keeps a stale tick.
			if (convertView == null) {
				convertView = LinearLayout.inflate(OrderPayActivity.this.getContext(), R.layout.order_pay_type_item, null);
			}
			((TextView) convertView.findViewById(R.id.txt_paytype_name)).setText(getItems().get(position).getName());
			((CheckBox) convertView.findViewById(R.id.cb_paytype)).setChecked(payTypeList.isItemChecked(position));
			return convertView;
		}
	}
}
