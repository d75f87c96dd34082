/*
 * Shows the user's coupons in two views over the same coupon objects: a grid with id, amount,
 * validity and state, and a list of when and why each coupon was received. initView builds five
 * CouponInfo entries in a loop and adds each one to both coupons and records, so a change to an
 * entry would show in both adapters. Each adapter inflates its row layout only when no view can be
 * reused, and keeps the looked-up text views in a holder stored as the view's tag.
 */
package com.fenroria.kangjian.ui.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.gloria.util.TextViewUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.CouponInfo;
import com.fenroria.kangjian.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：优惠劵界面
 */
public class CouponActivity extends BaseActivity {

	private GridView couponGrid;
	private ListView recordList;
	private List<CouponInfo> coupons = new ArrayList<CouponInfo>();
	private List<CouponInfo> records = new ArrayList<CouponInfo>();
	private CouponAdapter couponAdapter;
	private CouponRecordAdapter recordAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_coupon);
		initView();
	}

	@Override
	protected final void initView() {
		super.initView();
		couponGrid = (GridView) findViewById(R.id.coupons);
		recordList = (ListView) findViewById(R.id.com_listview);
		for (int i = 0; i < 5; i++) {
			CouponInfo coupon = new CouponInfo();
			coupon.setId("xxxxxxx" + i);
			coupon.setAmount("5");
			coupon.setValidDate("2015-12-23");
			// i % 3 cycles the states 0, 1, 2, 0, 1, so the grid reaches every state branch of
			// CouponAdapter.
			coupon.setState(i % 3);
			coupon.setGetDate("2015-01-12");
			coupon.setGetReason("xxxxxxxxxxxxxxx");
			coupons.add(coupon);
			records.add(coupon);
		}
		couponAdapter = new CouponAdapter(coupons);
		couponGrid.setAdapter(couponAdapter);
		recordAdapter = new CouponRecordAdapter(records);
		recordList.setAdapter(recordAdapter);
	}

	/**
	 * Binds each record row's left text to the date received and its right text to the reason.
	 */
	final class CouponRecordAdapter extends BaseListAdapter<CouponInfo> {

		public CouponRecordAdapter(List<CouponInfo> datas) {
			super(datas);
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			CouponRecordHolder holder = null;
			// A row is inflated only when there is no view to reuse; a reused view gets its holder
			// back from the tag, which avoids repeating the findViewById lookups.
			if (convertView == null) {
				convertView = LinearLayout.inflate(getContext(),
						com.fenroria.kangjian.R.layout.com_ltxt_rtxt_item,
						null);
				holder = new CouponRecordHolder();
				holder.dateView = (TextView) convertView
						.findViewById(R.id.com_l_txt);
				holder.reasonView = (TextView) convertView
						.findViewById(R.id.com_r_txt);
				convertView.setTag(holder);
			} else {
				holder = (CouponRecordHolder) convertView.getTag();
			}
			CouponInfo order = getItems().get(position);
			// 绑定部分
			holder.dateView.setText(order.getGetDate());
			holder.reasonView.setText(order.getGetReason());
			return convertView;
		}

		final class CouponRecordHolder {
			public TextView dateView;
			public TextView reasonView;
		}
	}

	/**
	 * Binds one grid cell per coupon, choosing the background colour and state label from the
	 * coupon's state.
	 */
	final class CouponAdapter extends BaseListAdapter<CouponInfo> {

		public CouponAdapter(List<CouponInfo> datas) {
			super(datas);
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			CouponGridHolder holder = null;
			if (convertView == null) {
				convertView = LinearLayout.inflate(getContext(),
						R.layout.user_coupon_list_item, null);
				holder = new CouponGridHolder();
				holder.nameView = (TextView) convertView
						.findViewById(R.id.item_txt1);
				holder.amountView = (TextView) convertView
						.findViewById(R.id.item_txt2);
				holder.validView = (TextView) convertView
						.findViewById(R.id.item_txt3);
				holder.stateView = (TextView) convertView
						.findViewById(R.id.item_txt4);
				convertView.setTag(holder);
			} else {
				holder = (CouponGridHolder) convertView.getTag();
			}
			CouponInfo coupon = getItems().get(position);
			// 绑定部分
			holder.nameView.setText(getString(R.string.yhj_id, coupon.getId()));
			String amount = getString(R.string.yhj_amt, coupon.getAmount());
			// The size span covers only the last character of the formatted amount: for a
			// 3-character string it runs from index 2 to 3, with 20 as the size.
			holder.amountView.setText(TextViewUtil.setSize(getContext(), amount,
					amount.length() - 1, amount.length(), 20));
			holder.validView.setText(getString(R.string.yhj_valide,
					coupon.getValidDate()));
			// State 1 shows not-used, 2 shows used, and any other value, including 0, shows
			// can't-use.
			if (coupon.getState() == 1) {
				// Each branch sets both the background and the label, so a reused cell never keeps
				// the colour of the coupon it showed before.
				convertView.setBackgroundColor(getResources().getColor(R.color.coupon_not_used_bg));
				holder.stateView.setText(R.string.yhj_state_notused);
			} else if(coupon.getState() == 2){
				convertView.setBackgroundColor(getResources().getColor(R.color.coupon_used_bg));
				holder.stateView.setText(R.string.yhj_state_used);
			}else{
				convertView.setBackgroundColor(getResources().getColor(R.color.coupon_cant_used_bg));
				holder.stateView.setText(R.string.yhj_state_cantused);
			}
			return convertView;
		}

		final class CouponGridHolder {
			public TextView nameView;
			public TextView amountView;
			public TextView validView;
			public TextView stateView;
		}
	}
}
