/*
 * Shows refund progress for an OrderDetail passed as an extra. The order's state code picks the
 * step, and the refund amount and the refund records fill the rest. Each record row shows time,
 * reason and content.
 */
package com.fenroria.kangjian.ui.user.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.user.order.OrderDetail;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.ui.base.BaseActivity;
import com.fenroria.kangjian.view.OrderRefundStepView;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款情况：按订单状态显示退款步骤（申请、处理中、已退款），以及退款金额和退款记录。
 */
public class OrderRefundResultActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_refund_result);
		initView();
	}

	@Override
	protected final void initView() {
		super.initView();
		getHeaderView().setTitle(getString(R.string.order_refund_result_title));
		OrderDetail detail = (OrderDetail) getExtra("orderDetail");
		// Any other state code, including null, leaves step 0. For example, order_refund gives 1
		// and order_complete_refund gives 2.
		int step = 0;
		if ("order_refund".equals(detail.getStateCode())) {
			step = 1;
		} else if ("order_complete_refund".equals(detail.getStateCode())) {
			step = 2;
		}
		((OrderRefundStepView) findViewById(R.id.view_orderRefund_step)).setCurrentStep(step);
		((TextView) findViewById(R.id.txt_refund_amount)).setText(DateFormatUtil.formatPrice(detail.getRefundAmount()));
		// Null records become an empty list, so the adapter always gets a list.
		List<OrderDetail.RefundRecords> records = detail.getRefundRecords();
		((ListView) findViewById(R.id.lv_refund_records)).setAdapter(new RefundRecordAdapter(
				records != null ? records : new ArrayList<OrderDetail.RefundRecords>()));
	}

	final class RefundRecordAdapter extends BaseListAdapter<OrderDetail.RefundRecords> {

		RefundRecordAdapter(List<OrderDetail.RefundRecords> items) {
			super(items);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflated only when there is no view to recycle. All three text fields are set on
			// every call, so a recycled row shows the current record.
			if (convertView == null) {
				convertView = LinearLayout.inflate(OrderRefundResultActivity.this.getContext(),
						R.layout.order_refund_result_item, null);
			}
			OrderDetail.RefundRecords record = getItems().get(position);
			((TextView) convertView.findViewById(R.id.txt_time)).setText(record.getTime());
			((TextView) convertView.findViewById(R.id.txt_refund_reason)).setText(record.getReason());
			((TextView) convertView.findViewById(R.id.txt_content)).setText(record.getContent());
			return convertView;
		}
	}
}
